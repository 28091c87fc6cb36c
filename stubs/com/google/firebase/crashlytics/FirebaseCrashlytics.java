package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics: the real library reports to Google's servers and its
 * dependency tree doesn't resolve here. It only writes the messages to the log.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void log(String message) {
        Log.d(TAG, message);
    }
}
