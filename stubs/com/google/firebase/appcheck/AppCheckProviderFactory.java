package com.google.firebase.appcheck;

/**
 * Stand-in for App Check's provider factory type: Firebase App Check is not served here. It
 * names the kind of attestation a factory stands for.
 */
public interface AppCheckProviderFactory {
}
