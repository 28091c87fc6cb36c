package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

/**
 * Stand-in for the messaging client (see FirebaseMessagingService for why the real library isn't
 * used). getToken gives this install's token: made once from random bytes and kept in the app's
 * preferences, so it stays the same until the app's data is cleared.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public synchronized Task<String> getToken() {
        Context app = FirebaseApp.getInstance().getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("messaging_token", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) hex.append(String.format("%02x", b));
            token = hex.toString();
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
