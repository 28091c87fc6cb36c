package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In options (see GoogleSignIn). The stand-in's account screen always
 * hands back the email and an ID token, so there is nothing to choose.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
