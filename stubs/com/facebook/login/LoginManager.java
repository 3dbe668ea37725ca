// Stand-in for the Facebook SDK's LoginManager: logging out forgets the current access token.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
