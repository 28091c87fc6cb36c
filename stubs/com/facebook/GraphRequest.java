package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Facebook's Graph "me" request: the Graph server can't be had here, so the answer is
 * read from the access token, which names its account (see com.facebook.login.LoginManager). It
 * answers on the main thread with the requested "fields" that the account has (email, name).
 */
public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        JSONObject me = new JSONObject();
        try {
            JSONObject account = new JSONObject(new String(Base64.decode(accessToken.getToken(), Base64.URL_SAFE)));
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                if (account.has(field)) me.put(field, account.get(field));
            }
        } catch (JSONException | IllegalArgumentException e) {
            me = null;
        }
        JSONObject object = me;
        GraphResponse response = new GraphResponse(object);
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(object, response));
    }
}
