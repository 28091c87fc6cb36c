package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Facebook's callback manager (see com.facebook.login.LoginManager): hands an
 * activity result to the callback registered for its request code.
 */
public class CallbackManager {

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    /** Returns false for a result this manager has no callback for. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}
