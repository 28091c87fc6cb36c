package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for an Authentication credential (see FirebaseAuth): a provider id and the token the
 * provider's sign-in handed out. The Google and Facebook sign-in stand-ins issue unsigned tokens:
 * the account's JSON {"email": ..., "name": ...} in URL-safe Base64; email() reads it back.
 */
public class AuthCredential {

    private final String provider;
    private final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }

    String email() {
        if (token == null) return null;
        try {
            return new JSONObject(new String(Base64.decode(token, Base64.URL_SAFE))).optString("email", null);
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }
}
