package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Sign-In: Play services' account picker can't be had here. The sign-in
 * Intent (GoogleSignInClient.getSignInIntent, action ACTION_SIGN_IN) stands for the account
 * screen; whoever plays that screen (a run or a test) hands the chosen account back to the
 * activity as the result Intent, as the real picker would:
 *   result code RESULT_OK, extras "email" (the account's email, required) and "displayName"
 *   (optional).
 * getSignedInAccountFromIntent reads those extras; with no email it fails with an ApiException
 * (status CANCELED). The account's ID token is unsigned: its JSON {"email", "name"} in URL-safe
 * Base64, which the Authentication stand-in reads back.
 */
public final class GoogleSignIn {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_DISPLAY_NAME = "displayName";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null) return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        String displayName = data.getStringExtra(EXTRA_DISPLAY_NAME);
        try {
            String payload = new JSONObject().put("email", email).put("name", displayName).toString();
            String idToken = Base64.encodeToString(payload.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
            return Tasks.forResult(new GoogleSignInAccount(email, displayName, idToken));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }
}
