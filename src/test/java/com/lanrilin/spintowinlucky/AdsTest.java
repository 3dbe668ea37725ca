/*
 * A Robolectric test that drives each ad helper in Utils on a MainActivity and checks what each
 * one leaves behind. The native and dialog-native ads become visible and are filled from
 * Utils.nativeAd. The native banner hides its error text, and the banner view is added and loaded.
 * The two interstitial helpers show the shared progress dialog and close it once the looper has
 * run. It also checks that a helper called while another is pending still closes the earlier
 * dialog.
 */
package com.lanrilin.spintowinlucky;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.lanrilin.spintowinlucky.CommonClass.Utils;
import com.lanrilin.spintowinlucky.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Reads the text of a TextView inside an ad layout; a missing id gives a NullPointerException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void eachAdHelperFillsOrShowsItsAdAndClosesItsProgressDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        NativeAdLayout nativeContainer = new NativeAdLayout(activity);
        Utils.loadNativeAds(activity, nativeContainer);
        // No load callback has run before the looper is idled, so the container is still hidden.
        assertEquals(View.GONE, nativeContainer.getVisibility());

        // The progress dialog opened here is expected to be closed by the dialog-native helper,
        // which the later isShowing check confirms.
        Utils.ProgressDialog(activity);
        NativeAdLayout dialogContainer = new NativeAdLayout(activity);
        RelativeLayout dialogAd = new RelativeLayout(activity);
        dialogAd.setVisibility(View.GONE);
        Utils.loadNativeAds_Dialog(activity, dialogContainer, dialogAd);

        LinearLayout bannerLayout = new LinearLayout(activity);
        TextView bannerError = new TextView(activity);
        Utils.FbNativeBanner(bannerLayout, activity, bannerError);
        LinearLayout adViewLayout = new LinearLayout(activity);
        Utils.FBBanner(adViewLayout, activity);
        // One idle runs every queued load callback, so all four helpers finish before the
        // assertions below.
        shadowOf(getMainLooper()).idle();

        assertEquals(View.VISIBLE, nativeContainer.getVisibility());
        assertEquals(Utils.nativeAd.getAdvertiserName(), text(nativeContainer, R.id.native_ad_title));
        assertEquals(Utils.nativeAd.getAdBodyText(), text(nativeContainer, R.id.native_ad_body));
        assertEquals(View.VISIBLE, dialogAd.getVisibility());
        assertEquals(View.VISIBLE, dialogContainer.getVisibility());
        assertFalse(Utils.pdialog.isShowing());
        assertEquals(View.GONE, bannerError.getVisibility());
        assertEquals(Utils.nativeBannerAd.getAdCallToAction(), text(bannerLayout, R.id.native_ad_call_to_action));
        // The banner helper must add the shared Utils.fbAdview as the first child of the layout it
        // is given.
        assertEquals(Utils.fbAdview, adViewLayout.getChildAt(0));
        assertTrue(Utils.fbAdview.isAdLoaded());

        Utils.FBInterstitialAd(activity);
        // The dialog is already showing before any idle, so FBInterstitialAd opens it at once.
        assertTrue(Utils.pdialog.isShowing());
        shadowOf(getMainLooper()).idle();
        assertFalse(Utils.pdialog.isShowing());
        // Once its callbacks have run, the helper leaves Utils.interstitialAd not loaded.
        assertFalse(Utils.interstitialAd.isAdLoaded());

        Utils.ShowFbAds(activity);
        assertTrue(Utils.pdialog.isShowing());
        // ShowFbAds keeps its dialog up until a delay passes; two seconds of looper time is enough
        // for it to close.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(Utils.pdialog.isShowing());

        // A helper called before the last one answered closes that one's progress dialog too.
        Utils.FBInterstitialAd(activity);
        // The dialog is held in a local because the next helper call may replace Utils.pdialog.
        Dialog first = Utils.pdialog;
        Utils.ShowFbAds(activity);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(first.isShowing());
    }
}
