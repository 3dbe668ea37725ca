// Stand-in for the Facebook SDK's AccessToken: the profile the login screen hands back in its result's
// extras, under the EXTRA_ keys below; the current token is the one of the last login.
package com.facebook;

import android.content.Intent;

public class AccessToken {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_FIRST_NAME = "first_name";
    public static final String EXTRA_LAST_NAME = "last_name";
    public static final String EXTRA_PICTURE_URL = "picture_url";
    public static final String EXTRA_EMAIL = "email";

    private static AccessToken currentAccessToken;

    final String userId;
    final String name;
    final String firstName;
    final String lastName;
    final String pictureUrl;
    final String email;

    private AccessToken(String userId, String name, String firstName, String lastName, String pictureUrl, String email) {
        this.userId = userId;
        this.name = name;
        this.firstName = firstName;
        this.lastName = lastName;
        this.pictureUrl = pictureUrl;
        this.email = email;
    }

    static AccessToken fromIntent(Intent data) {
        return new AccessToken(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_NAME),
                data.getStringExtra(EXTRA_FIRST_NAME), data.getStringExtra(EXTRA_LAST_NAME),
                data.getStringExtra(EXTRA_PICTURE_URL), data.getStringExtra(EXTRA_EMAIL));
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
