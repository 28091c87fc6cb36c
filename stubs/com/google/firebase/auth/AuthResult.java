package com.google.firebase.auth;

/** Stand-in for the result of an Authentication sign-in or link (see FirebaseAuth). */
public class AuthResult {

    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
