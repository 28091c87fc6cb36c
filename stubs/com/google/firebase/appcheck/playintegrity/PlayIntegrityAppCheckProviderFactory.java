package com.google.firebase.appcheck.playintegrity;

import com.google.firebase.appcheck.AppCheckProviderFactory;

/**
 * Stand-in for the Play Integrity provider factory: firebase-appcheck-playintegrity is not served
 * here and Play Integrity needs a device with Play services. It only names the provider.
 */
public class PlayIntegrityAppCheckProviderFactory implements AppCheckProviderFactory {

    private static final PlayIntegrityAppCheckProviderFactory instance = new PlayIntegrityAppCheckProviderFactory();

    public static PlayIntegrityAppCheckProviderFactory getInstance() {
        return instance;
    }
}
