package com.google.android.gms.auth.api.signin;

/** Stand-in for a Google account picked on the sign-in screen (see GoogleSignIn). */
public class GoogleSignInAccount {

    private final String email;
    private final String displayName;
    private final String idToken;

    GoogleSignInAccount(String email, String displayName, String idToken) {
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }
}
