package com.facebook;

/** Stand-in for a Facebook access token (see com.facebook.login.LoginManager for what it holds). */
public class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
