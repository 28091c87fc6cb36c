package com.google.android.gms.ads.initialization;

/** Stand-in for the ads SDK's start status (see com.google.android.gms.ads.AdView for why); empty. */
public class InitializationStatus {
}
