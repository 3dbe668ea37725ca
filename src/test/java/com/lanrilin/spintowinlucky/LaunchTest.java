/*
 * Tests the launch screen. The app's launcher intent must resolve to SplashActivity, and the login
 * choices must appear only after the splash has run for a while. With no network, a No Internet
 * dialog with a Retry button must show.
 */
package com.lanrilin.spintowinlucky;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanrilin.spintowinlucky.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Starts the backend first and builds the splash from the real launcher intent, so a change to
     * the manifest's launcher activity fails here.
     */
    private ActivityController<SplashActivity> launcher() {
        Backend.up();
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher);
    }

    @Test
    public void wheelTurnsThenLoginChoicesShow() {
        // Only create has run, so the login panel must still be hidden.
        ActivityController<SplashActivity> splash = launcher().create();
        View login = splash.get().findViewById(R.id.ln_login);
        assertEquals(View.GONE, login.getVisibility());
        splash.start().resume().visible();
        // Four seconds of looper time lets the wheel finish turning before the panel is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, login.getVisibility());
    }

    @Test
    public void noNetworkShowsRetryDialog() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Clearing both the mobile and the wifi entries leaves no active network for the splash to
        // find.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        launcher().setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // alertTitle is AppCompat's title view, so this reads the dialog's title.
        assertEquals("No Internet", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
