// Stand-in for Google Play services' GoogleSignInAccount: the account the sign-in screen hands back in its
// result's extras, under the EXTRA_ keys below.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

public class GoogleSignInAccount {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_DISPLAY_NAME = "display_name";
    public static final String EXTRA_EMAIL = "email";
    /** May be absent: getPhotoUrl is then null. */
    public static final String EXTRA_PHOTO_URL = "photo_url";

    private final String id;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;

    private GoogleSignInAccount(String id, String displayName, String email, Uri photoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    /** The account in the result's extras, or null when they hold no account id. */
    static GoogleSignInAccount fromIntent(Intent data) {
        String id = data.getStringExtra(EXTRA_ID);
        if (id == null) {
            return null;
        }
        String photo = data.getStringExtra(EXTRA_PHOTO_URL);
        return new GoogleSignInAccount(id, data.getStringExtra(EXTRA_DISPLAY_NAME), data.getStringExtra(EXTRA_EMAIL),
                photo == null ? null : Uri.parse(photo));
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
