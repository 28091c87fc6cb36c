package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for an ad's size (see AdView for why the real library isn't used). Only the width in
 * dp is kept: the stand-in's empty AdView has no height.
 */
public class AdSize {

    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }

    public int getWidth() {
        return width;
    }
}
