/*
 * Drives SplashActivity's sign-in paths against the test backend. These are guest entry through a
 * confirm dialog, and Google and Facebook sign-in fed with stubbed result intents. They also
 * include the phone-state permission request, and the returning-user path that refreshes balances
 * or shows an error dialog when the backend is down. setUp starts the backend and grants
 * READ_PHONE_STATE; each test then checks shared preferences by raw key and the next activity
 * started.
 */
package com.lanrilin.spintowinlucky;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lanrilin.spintowinlucky.Rest.ApiClient;
import com.lanrilin.spintowinlucky.api.apiRest;
import com.lanrilin.spintowinlucky.config.Global;
import com.lanrilin.spintowinlucky.constant.PrefManager;
import com.lanrilin.spintowinlucky.ui.MainActivity;
import com.lanrilin.spintowinlucky.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Opened under the same file name PrefManager uses, so the tests read the raw keys it writes;
     * mode 0 is MODE_PRIVATE.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(PrefManager.PREF_NAME, 0);

    @Before
    public void setUp() {
        // up restarts the backend if an earlier test stopped it.
        Backend.up();
        // Granted so that the splash does not stop at the permission request; the permission test
        // takes it back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Four seconds of looper time lets the login choices appear so they can be clicked.
     */
    private static SplashActivity splash() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        return activity;
    }

    /** Registers id on the backend with 40 coins, 10 spins and 4 scratches. */
    private static void userWithBalances(String id) throws Exception {
        // execute runs each call on the test thread, so the backend holds these balances before
        // any splash starts.
        apiRest api = ApiClient.getApiService();
        api.register(id, id + "@mail.test", "", "Ann", "Lee").execute();
        // The REWARD_SCRATCH update brings the scratches to 5, and the ONE_SCRATCH update with
        // "40" spends one and adds 40 coins. That leaves 40 coins, 10 spins and 4 scratches.
        api.update_spin(id, Global.REWARD_SPIN).execute();
        api.update_scratch(id, Global.REWARD_SCRATCH, "0").execute();
        api.update_scratch(id, Global.ONE_SCRATCH, "40").execute();
    }

    /**
     * Using -1 as the default makes a missing key fail the check instead of passing as zero.
     */
    private void assertBalances(int coin, int spin, int scratch) {
        assertEquals(coin, prefs.getInt("user_coin", -1));
        assertEquals(spin, prefs.getInt("user_spin", -1));
        assertEquals(scratch, prefs.getInt("user_scratch", -1));
    }

    private static void assertMainStarted(Activity splash) {
        // getNextStartedActivity takes the recorded intent off the queue, so each call sees the
        // next one.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestDialogOkStartsMainCancelCloses() {
        SplashActivity splash = splash();
        // Skipping login opens the guest dialog instead of going straight to the main screen.
        splash.findViewById(R.id.text_view_skip_login).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.guest), ((TextView) dialog.findViewById(R.id.txt1)).getText().toString());
        dialog.findViewById(R.id.txt_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel must close the dialog without starting any activity.
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.text_view_skip_login).performClick();
        // A second click opens a new dialog, and OK on it must start MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        assertMainStarted(splash);
    }

    // The user is registered beforehand, so the app's register answers 406 and it still signs in with the backend's balances.
    @Test
    public void googleSignInStoresProfileAndBalances() throws Exception {
        userWithBalances("LoginTest-google");
        SplashActivity splash = splash();
        // The click starts the Google sign-in screen for a result, which is answered below.
        splash.findViewById(R.id.relative_layout_google_login).performClick();
        Intent data = new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_ID, "LoginTest-google")
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "First Last")
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "first@mail.test")
                .putExtra(GoogleSignInAccount.EXTRA_PHOTO_URL, "http://127.0.0.1/photo.jpg");
        // Hands the stubbed account back as if the sign-in screen had returned RESULT_OK.
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        // settle gives the register and login calls time to answer on the main looper.
        Backend.settle();
        assertEquals("LoginTest-google", prefs.getString("user_id", null));
        assertEquals("First Last", prefs.getString("user_name", null));
        assertEquals("first@mail.test", prefs.getString("user_email", null));
        assertEquals("http://127.0.0.1/photo.jpg", prefs.getString("user_image", null));
        // Balances come from the backend: 40, 10 and 4, as userWithBalances set them.
        assertBalances(40, 10, 4);
        assertMainStarted(splash);
    }

    @Test
    public void facebookSignInRegistersAndStoresProfile() {
        SplashActivity splash = splash();
        splash.findViewById(R.id.relative_layout_facebook_login).performClick();
        ShadowActivity.IntentForResult login = shadowOf(splash).getNextStartedActivityForResult();
        // The login screen must be started with the SDK's login request code, since the result is
        // matched to its callback by that code.
        assertEquals(CallbackManager.LOGIN_REQUEST_CODE, login.requestCode);
        Intent data = new Intent()
                .putExtra(AccessToken.EXTRA_ID, "LoginTest-facebook")
                .putExtra(AccessToken.EXTRA_NAME, "Bo Ray")
                .putExtra(AccessToken.EXTRA_FIRST_NAME, "Bo")
                .putExtra(AccessToken.EXTRA_LAST_NAME, "Ray")
                .putExtra(AccessToken.EXTRA_PICTURE_URL, "http://127.0.0.1/bo.jpg")
                .putExtra(AccessToken.EXTRA_EMAIL, "bo@mail.test");
        shadowOf(splash).receiveResult(login.intent, Activity.RESULT_OK, data);
        // This idle runs the SDK callback before the test waits on the network calls it makes.
        shadowOf(getMainLooper()).idle();
        Backend.settle();
        assertEquals("LoginTest-facebook", prefs.getString("user_id", null));
        assertEquals("Bo Ray", prefs.getString("user_name", null));
        assertEquals("bo@mail.test", prefs.getString("user_email", null));
        // A new id registers with no coins, spins or scratches.
        assertBalances(0, 0, 0);
        assertMainStarted(splash);
    }

    @Test
    public void phoneStateIsAskedAgainOnlyWhileTheSystemStillAsks() {
        // Denying the permission overrides setUp's grant, so the splash asks for it on start.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // While the rationale flag is true, a denial must lead to a new request, which the next
        // deny answers.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        deny(splash);
        // Denied for good: the system no longer asks, and would answer each request with a denial at once.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        deny(splash);
        // After the permanent denial, no further request may be started.
        assertNull(shadowOf(splash).getNextStartedActivityForResult());
    }

    /** Answers the pending permission request as the system does when the user denies it. */
    private static void deny(SplashActivity splash) {
        // Builds the result intent the platform's permission screen returns, with matching name
        // and result arrays.
        Intent denied = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED});
        // Answers the latest request; this throws if the splash has not asked.
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivityForResult().intent, Activity.RESULT_OK, denied);
    }

    @Test
    public void returningUserWithoutFirstNameStaysOnSplash() throws Exception {
        // Registered with a null first name, the case the splash must not pass on to the main
        // screen.
        ApiClient.getApiService().register("LoginTest-nameless", "n@mail.test", "", null, "Lee").execute();
        // commit writes synchronously, so the splash sees the id when it is created.
        prefs.edit().putString("user_id", "LoginTest-nameless").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.settle();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No MainActivity is started, so the returning-user path stopped on the missing name.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void returningUserRefreshesBalancesOrShowsOopsWhenBackendDown() throws Exception {
        userWithBalances("LoginTest-returning");
        prefs.edit().putString("user_id", "LoginTest-returning").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.settle();
        // The extra looper time covers any delay the splash adds before it moves on.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertBalances(40, 10, 4);
        assertMainStarted(splash);

        // With the backend stopped, the returning user's request fails and the splash must show
        // its error dialog.
        Backend.down();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            Backend.settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Ooooops !!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        } finally {
            // The backend is restarted in finally so that later tests, which share the static
            // backend, can still reach it.
            Backend.up();
        }
    }
}
