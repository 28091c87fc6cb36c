package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for the Firebase core app object: the real library needs the google-services
 * configuration and its dependency tree doesn't resolve here. It only holds the application
 * context the other stand-ins (Remote Config, Messaging) work with. A new application (a restart,
 * or the next Robolectric test) gets a new instance.
 */
public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        Context app = currentApplication();
        if (instance == null || (app != null && instance.context != app)) {
            if (app == null) throw new IllegalStateException("Default FirebaseApp is not initialized");
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public Context getApplicationContext() {
        return context;
    }
}
