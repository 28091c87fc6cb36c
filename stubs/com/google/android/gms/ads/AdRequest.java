package com.google.android.gms.ads;

/**
 * Stand-in for an ad request (see AdView for why the real library isn't used); it carries nothing.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
