package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Stand-in for a built short link (see FirebaseDynamicLinks for why the real library isn't used).
 */
public class ShortDynamicLink {

    private final Uri shortLink;

    ShortDynamicLink(Uri shortLink) {
        this.shortLink = shortLink;
    }

    public Uri getShortLink() {
        return shortLink;
    }
}
