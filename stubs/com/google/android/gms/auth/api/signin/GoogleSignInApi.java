// Stand-in for Google Play services' GoogleSignInApi: gives the sign-in screen's Intent, reads the account it
// hands back, and forgets that account on sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    /** Action of the Intent that getSignInIntent returns. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";

    private GoogleSignInAccount account;

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        account = GoogleSignInAccount.fromIntent(data);
        return new GoogleSignInResult(account);
    }

    public void signOut(GoogleApiClient client) {
        account = null;
    }
}
