package com.google.android.gms.ads.initialization;

/** Stand-in for the ads SDK's start callback (see com.google.android.gms.ads.AdView for why). */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
