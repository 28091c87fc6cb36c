package com.google.firebase.auth;

/** Stand-in for the Facebook provider of Authentication (see FirebaseAuth and AuthCredential). */
public class FacebookAuthProvider {

    public static final String PROVIDER_ID = "facebook.com";

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(PROVIDER_ID, accessToken);
    }
}
