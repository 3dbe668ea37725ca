// Stand-in for the Facebook SDK's CallbackManager: answers the callback a LoginButton registered with the
// result of the login screen that button started.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

public class CallbackManager {

    /** Request code the LoginButton starts the login screen with; results for other codes are left alone. */
    public static final int LOGIN_REQUEST_CODE = 64206;

    private FacebookCallback<LoginResult> loginCallback;

    private CallbackManager() {
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Called by LoginButton.registerCallback. */
    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            AccessToken accessToken = AccessToken.fromIntent(data);
            AccessToken.setCurrentAccessToken(accessToken);
            loginCallback.onSuccess(new LoginResult(accessToken));
        } else {
            loginCallback.onCancel();
        }
    }
}
