package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics: the real library sends events to Google's servers and its
 * dependency tree doesn't resolve here. It only writes the user id and the events to the log.
 */
public class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserId(String id) {
        Log.d(TAG, "setUserId: " + id);
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "logEvent: " + name + (params == null ? "" : " " + params));
    }
}
