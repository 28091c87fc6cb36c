/*
 * Reads go to the active map first and the defaults second, and fetchAndActivate copies only what
 * setDefaultsAsync has already loaded, so defaults must be set before activating; getInstance
 * makes a new, empty instance whenever the application context changes.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config: firebase-config is not served here and its server can't be
 * had. The defaults come from the app's defaults XML (<defaultsMap><entry><key/><value/>), and
 * fetchAndActivate activates those defaults, as no other values can be fetched. getString and
 * getLong read the active value, else the default.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context app = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != app) instance = new FirebaseRemoteConfig(app);
        return instance;
    }

    /**
     * The settings are ignored and the task completes at once, unlike the real client, which
     * applies them to its later fetches.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && value != null) parsed.put(key, value);
                    key = null;
                    value = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        }
        defaults.clear();
        defaults.putAll(parsed);
        return Tasks.forResult(null);
    }

    /** Completes with true when activating changed the active values. */
    public synchronized Task<Boolean> fetchAndActivate() {
        boolean changed = !active.equals(defaults);
        active.clear();
        active.putAll(defaults);
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
