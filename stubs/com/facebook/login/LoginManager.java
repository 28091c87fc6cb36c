package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * Stand-in for Facebook Login: Facebook's login and Graph servers can't be had here. Logging in
 * starts the login screen (Intent action ACTION_LOGIN, request code REQUEST_CODE) for a result;
 * whoever plays that screen (a run or a test) hands the account back to the activity as the result
 * Intent, as the real screen would:
 *   result code RESULT_OK, extras "email" (the account's email, required) and "displayName" (the
 *   account's name, optional); RESULT_CANCELED cancels.
 * The activity passes the result on to CallbackManager.onActivityResult, which calls the
 * registered FacebookCallback: onSuccess with a LoginResult whose AccessToken names the account,
 * onCancel, or onError when the result carries no email. The access token is unsigned: the
 * account's JSON {"email", "name"} in URL-safe Base64; GraphRequest's "me" request and the
 * Authentication stand-in read it back.
 */
public class LoginManager {

    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final int REQUEST_CODE = 0xface;
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_DISPLAY_NAME = "displayName";

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    /** The stand-in keeps no token between logins, so there is nothing to clear. */
    public void logOut() {
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(loginIntent(activity.getPackageName()), REQUEST_CODE);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(loginIntent(fragment.requireContext().getPackageName()), REQUEST_CODE);
    }

    private static Intent loginIntent(String packageName) {
        return new Intent(ACTION_LOGIN).setPackage(packageName);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (resultCode != Activity.RESULT_OK || email == null) {
                callback.onError(new FacebookException("The login returned no account."));
            } else {
                try {
                    String payload = new JSONObject().put("email", email).put("name", data.getStringExtra(EXTRA_DISPLAY_NAME)).toString();
                    callback.onSuccess(new LoginResult(new AccessToken(
                            Base64.encodeToString(payload.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP))));
                } catch (JSONException e) {
                    callback.onError(new FacebookException(e.getMessage()));
                }
            }
            return true;
        });
    }
}
