package com.google.firebase.auth;

import java.util.List;

/** Stand-in for the provider lookup result (see FirebaseAuth): the providers linked to an email. */
public class SignInMethodQueryResult {

    private final List<String> signInMethods;

    SignInMethodQueryResult(List<String> signInMethods) {
        this.signInMethods = signInMethods;
    }

    public List<String> getSignInMethods() {
        return signInMethods;
    }
}
