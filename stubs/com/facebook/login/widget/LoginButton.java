// Stand-in for the Facebook SDK's LoginButton: a click starts the login screen's Intent (action ACTION_LOGIN) for
// a result, with CallbackManager.LOGIN_REQUEST_CODE, from the Activity the button is in.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {

    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity().startActivityForResult(new Intent(ACTION_LOGIN), CallbackManager.LOGIN_REQUEST_CODE);
            }
        });
    }

    /** The login screen hands back the same profile whatever is asked for, so the permissions are not kept. */
    public void setReadPermissions(String... permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerLoginCallback(callback);
    }

    /** The button's context may wrap the Activity (e.g. a theme wrapper under AppCompat). */
    private Activity activity() {
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
