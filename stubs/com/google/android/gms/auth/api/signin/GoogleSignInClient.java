package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the Google Sign-In client (see GoogleSignIn for the result Intent's extras). It keeps
 * no signed-in account, so every sign-in shows the account screen again.
 */
public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN).setPackage(context.getPackageName());
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
