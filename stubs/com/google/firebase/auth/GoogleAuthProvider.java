package com.google.firebase.auth;

/** Stand-in for the Google provider of Authentication (see FirebaseAuth and AuthCredential). */
public class GoogleAuthProvider {

    public static final String PROVIDER_ID = "google.com";

    /** The ID token names the account; the access token is not needed. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken);
    }
}
