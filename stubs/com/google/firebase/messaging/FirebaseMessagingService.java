package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the messaging service base class: firebase-messaging's dependency tree doesn't
 * resolve here and messages come only from Google's servers. Subclasses get messages and new
 * tokens through onMessageReceived and onNewToken, called by whoever delivers them (a test).
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
