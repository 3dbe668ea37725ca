// Stand-in for the Facebook SDK's GraphRequest: a "me" request answers, on the main thread, with the profile the
// login handed back with the token: {id, name, first_name, last_name, email, picture: {data: {url}}}.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /** The profile holds only what the login handed back, so the fields asked for change nothing. */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        final JSONObject me = me();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me, new GraphResponse());
            }
        });
    }

    /** A field the login did not hand back is left out. */
    private JSONObject me() {
        try {
            return new JSONObject()
                    .put("id", accessToken.userId)
                    .put("name", accessToken.name)
                    .put("first_name", accessToken.firstName)
                    .put("last_name", accessToken.lastName)
                    .put("email", accessToken.email)
                    .put("picture", new JSONObject()
                            .put("data", new JSONObject().put("url", accessToken.pictureUrl)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
