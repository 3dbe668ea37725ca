// Stand-in for Google Play services' GoogleSignInApi: gives the sign-in screen's Intent, reads the account it
// hands back; it keeps no account, so sign-out has nothing to forget.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    /** Action of the Intent that getSignInIntent returns. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(GoogleSignInAccount.fromIntent(data));
    }

    public void signOut(GoogleApiClient client) {
    }
}
