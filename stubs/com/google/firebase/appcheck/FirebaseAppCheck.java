package com.google.firebase.appcheck;

import android.util.Log;

/**
 * Stand-in for Firebase App Check: it is not served here, and attestation needs Play services and
 * Google's servers. It only logs the installed provider factory; the other stand-ins enforce
 * nothing.
 */
public class FirebaseAppCheck {

    private static FirebaseAppCheck instance;

    public static synchronized FirebaseAppCheck getInstance() {
        if (instance == null) instance = new FirebaseAppCheck();
        return instance;
    }

    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        Log.d("FirebaseAppCheck", "Provider factory installed: " + factory.getClass().getSimpleName());
    }
}
