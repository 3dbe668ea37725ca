/*
 * Loads Facebook Audience Network ads (banner, interstitial, native and native banner) into views
 * the caller supplies, with a full-screen progress dialog covering interstitial waits.
 * FBInterstitialAd opens the dialog, starts a load, shows the ad as soon as it loads and records a
 * failure in FbFail. ShowFbAds reopens the dialog and, two seconds later, shows the already-loaded
 * interstitial or just closes the dialog. The native loaders add R.layout.native_ad with its
 * container hidden, then on load attach the AdChoices view, reveal the container and bind text and
 * clickable views through viewNative or viewNative_Dialog. Ad objects, views and the dialog live
 * in static fields, so each call replaces what the previous one stored.
 */
package com.lanrilin.spintowinlucky.CommonClass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrilin.spintowinlucky.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    private static String TAG =  "unitlity";
    /**
     * Created only by ProgressDialog; ShowFbAds and the interstitial and dialog-native listeners
     * dismiss through this field, so it must be non-null before they run.
     */
    public static Dialog pdialog;
    /**
     * The current native ad; its listener compares the ad it is given against this field to drop
     * callbacks from a replaced load.
     */
    public static NativeAd nativeAd;
    public static InterstitialAd interstitialAd;
    public static NativeBannerAd nativeBannerAd;
    public static RewardedVideoAd rewardedVideoAd;
    public static LinearLayout adChoicesContainer;
    public static AdOptionsView adChoicesView;
    /**
     * Inflated by loadNativeAds and read by its onAdLoaded; a null value makes that callback
     * return early.
     */
    public static RelativeLayout adView;
    public static MediaView mediaView;
   public static AdView fbAdview;
    public static boolean conFlag = true;
    /**
     * "fbFail" after the last interstitial load failed and "" after one loaded; ShowFbAds checks
     * it before touching interstitialAd.
     */
    public static String FbFail = "";
    public static boolean isFull = true;

    public static AdOptionsView adChoicesView_Dialog;
    public static RelativeLayout adView_Dialog;
    public static LinearLayout adChoicesContainer_Dialog;
    /**
     * Dialog copies of the native fields, so a dialog ad and a screen ad can load side by side
     * without matching each other's callbacks.
     */
    public static NativeAd nativeAd_Dialog;


    /**
     * Builds a 50dp-high banner from the stored banner ID, adds it to layout before loading and
     * replaces fbAdview; no listener is attached, so load results are not observed here.
     */
    public static void FBBanner(LinearLayout layout, Activity activity) {
        fbAdview = new AdView(activity, Preference.getFBBanner(), AdSize.BANNER_HEIGHT_50);
        layout.addView(fbAdview);
        fbAdview.loadAd();
    }

    /**
     * Handler() binds to the calling thread's Looper, so this needs a thread with one, normally
     * the main thread; the check runs 2000 ms after the dialog opens.
     */
    public static void ShowFbAds(Activity context) {
        ProgressDialog(context);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Failure is checked first, so a failed load closes the dialog without calling
                    // into interstitialAd. If interstitialAd was never created, isAdLoaded throws
                    // NullPointerException and the catch dismisses the dialog.
                    if (FbFail.equals("fbFail")) {
                        if (pdialog.isShowing()) {
                            pdialog.dismiss();
                        }
                    } else if (interstitialAd.isAdLoaded()) {
                        // The dialog stays up here; onInterstitialDisplayed in FBInterstitialAd's
                        // listener closes it when the ad appears.
                        interstitialAd.show();
                    } else {
                        if (pdialog.isShowing()) {
                            pdialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    if (pdialog.isShowing()) {
                        pdialog.dismiss();
                    }
                    e.printStackTrace();
                }


            }
        }, 2000);

    }

    /**
     * Clears linearLayout, then loads a native banner with the stored ID; tv_ads_error is shown on
     * error and hidden once an ad loads.
     */
    public static void FbNativeBanner(final LinearLayout linearLayout, final Context context, final TextView tv_ads_error) {
        try {
            linearLayout.removeAllViews();
            nativeBannerAd = new NativeBannerAd(context, "" + Preference.getFBNativeBanner());
            NativeAdListener nativeAdListener = new NativeAdListener() {
                public void onMediaDownloaded(Ad ad) {
                }

                public void onError(Ad ad, AdError adError) {
                    tv_ads_error.setVisibility(View.VISIBLE);
                }

                public void onAdLoaded(Ad ad) {
                    tv_ads_error.setVisibility(View.GONE);
                    // Only the ad held in the static field is bound, so a late callback from a
                    // banner replaced by a newer call is ignored.
                    if (nativeBannerAd != null && nativeBannerAd == ad) {
                        inflateAd(nativeBannerAd, linearLayout, context);
                    }
                }

                public void onAdClicked(Ad ad) {
                }

                public void onLoggingImpression(Ad ad) {
                }
            };
            // Any exception while building or loading is printed, leaving linearLayout empty and
            // the error label untouched.
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void inflateAd(NativeBannerAd nativeBannerAd, LinearLayout linearLayout, Context context) {

        // Detaches views registered by a previous load before this ad binds to new ones.
        nativeBannerAd.unregisterView();

        // attachToRoot is false so the layout is added exactly once, by hand, after any old
        // children are removed.
        LinearLayout adLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.native_banner, linearLayout, false);
        linearLayout.removeAllViews();
        linearLayout.addView(adLayout);

        RelativeLayout relativeLayout = adLayout.findViewById(R.id.ad_choices_container);
        // Empties the ad choices container inside the freshly inflated layout.
        relativeLayout.removeAllViews();


        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIcon = adLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action respond to clicks; the icon view is passed separately
        // as the ad's icon.
        nativeBannerAd.registerViewForInteraction(adLayout, nativeAdIcon, clickableViews);
    }

    /**
     * Opens the progress dialog before the load, so the user waits behind it until the ad is
     * displayed or the load fails.
     */
    public static void FBInterstitialAd(final Activity context) {

        ProgressDialog(context);
        interstitialAd = new InterstitialAd(context, Preference.getFBInterstitial());

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                if (pdialog.isShowing()) {
                    pdialog.dismiss();
                }
                Log.e("FacebookAds", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("FacebookAds", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (pdialog.isShowing()) {
                    pdialog.dismiss();
                }
                Log.e("FacebookAds", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Lets ShowFbAds skip the interstitial; a later successful load clears the flag
                // again.
                FbFail = "fbFail";
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FacebookAds", "Interstitial ad is loaded and ready to be displayed!");
                FbFail = "";
                // The ad is shown as soon as it loads, so this method both loads and displays.
                if (interstitialAd.isAdLoaded()) {

                    interstitialAd.show();
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("FacebookAds", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("FacebookAds", "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Replaces the static pdialog and first dismisses the one it held, so no dialog is left showing
     * out of pdialog's reach.
     */
    public static void ProgressDialog(Activity context) {
        if (pdialog != null && pdialog.isShowing()) {
            pdialog.dismiss();
        }
        pdialog = new Dialog(context);
        // Window features must be requested before setContentView, or Android throws.
        pdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the custom_progress layout visible.
        pdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pdialog.setContentView(R.layout.custom_progress);
        // Back presses and outside touches cannot close it; only the dismiss calls in this class
        // do.
        pdialog.setCancelable(false);
        pdialog.show();
    }

    /**
     * Adds the inflated layout but hides the container until an ad loads, so a failed load leaves
     * nothing visible and is only logged.
     */
    public static void loadNativeAds(final Activity context, final NativeAdLayout adContainer) {
        try {


            adContainer.addView(adView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.native_ad, adContainer, false));
            adContainer.setVisibility(View.GONE);

            nativeAd = new NativeAd(context, Preference.getFBNative());

            NativeAdListener nativeAdListener = new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.d("checkErroror", "" + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    try {
                        // Returns early for callbacks from an ad no longer held in nativeAd, or
                        // when no view has been inflated.
                        if (nativeAd == null || nativeAd != ad || adView == null) {
                            return;
                        }

                        // Unregister last ad
                        nativeAd.unregisterView();

                        // Add the AdOptionsView
                        adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                        // The AdOptionsView goes in at index 0 of the ad choices container, ahead
                        // of any existing children.
                        adChoicesView = new AdOptionsView(context, nativeAd, adContainer);
                        adChoicesContainer.addView(adChoicesView, 0);
                        // The container is revealed before binding, so if viewNative hits an
                        // exception it stays visible with its fields unfilled.
                        adContainer.setVisibility(View.VISIBLE);
                        viewNative(nativeAd, adView, context);


                        nativeAd.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                int action = event.getAction();
                                if (action == MotionEvent.ACTION_DOWN) {
                                    v.getId();
                                }
                                // Returning false leaves the touch unconsumed, so the SDK's own
                                // click handling still receives it.
                                return false;
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };


            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the icon, title, body, media, social context and call-to-action of adView1 from
     * nativeAd1 and registers icon, media and call-to-action as clickable. The media view is also
     * stored in the static mediaView.
     */
    public static void viewNative(NativeAd nativeAd1, View adView1, Activity context) {
        try {

            MediaView nativeAdIcon = adView1.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView1.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = adView1.findViewById(R.id.native_ad_body);
            mediaView = adView1.findViewById(R.id.native_ad_media);
            TextView sponsoredLabel = adView1.findViewById(R.id.native_ad_sponsored_label);

            // Every callback is empty, so media playback events trigger no action.
            mediaView.setListener(new MediaViewListener() {
                @Override
                public void onVolumeChange(MediaView mediaView, float v) {

                }

                @Override
                public void onPause(MediaView mediaView) {

                }

                @Override
                public void onPlay(MediaView mediaView) {

                }

                @Override
                public void onComplete(MediaView mediaView) {

                }

                @Override
                public void onFullscreenBackground(MediaView mediaView) {

                }

                @Override
                public void onFullscreenForeground(MediaView mediaView) {

                }

                @Override
                public void onExitFullscreen(MediaView mediaView) {

                }

                @Override
                public void onEnterFullscreen(MediaView mediaView) {

                }
            });
            TextView nativeAdSocialContext = adView1.findViewById(R.id.native_ad_social_context);
            Button nativeAdCallToAction = adView1.findViewById(R.id.native_ad_call_to_action);

            // Setting the Text
            nativeAdSocialContext.setText(nativeAd1.getAdSocialContext());
            nativeAdCallToAction.setText(nativeAd1.getAdCallToAction());
            // INVISIBLE keeps the button's space when the ad has no call to action.
            nativeAdCallToAction.setVisibility(
                    nativeAd1.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeAd1.getAdvertiserName());
            nativeAdBody.setText(nativeAd1.getAdBodyText());
            sponsoredLabel.setText(nativeAd1.getSponsoredTranslation());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdIcon);
            clickableViews.add(mediaView);
            clickableViews.add(nativeAdCallToAction);


            // Register the icon, media and call-to-action views to listen for clicks.
            nativeAd1.registerViewForInteraction(adView1, mediaView, nativeAdIcon, clickableViews);
            // After registration each view is tagged with its component role for the SDK.
            NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
            NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
            NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
            NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
            NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);


        } catch (Exception e) {
            // An exception, such as a null view from a missing id, is printed and the remaining
            // bindings are skipped.
            e.printStackTrace();
        }

    }

    /**
     * Follows loadNativeAds, but its callbacks also close pdialog and show or hide
     * relDialog_native. pdialog must already exist through ProgressDialog, since both callbacks
     * call pdialog.isShowing().
     */
    public static void loadNativeAds_Dialog(final Activity context, final NativeAdLayout adContainer, final RelativeLayout relDialog_native) {
        try {


            adContainer.addView(adView_Dialog = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.native_ad, adContainer, false));
            adContainer.setVisibility(View.GONE);

            nativeAd_Dialog = new NativeAd(context, Preference.getFBNative());

            NativeAdListener nativeAdListener = new NativeAdListener() {

                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.d("checkErroror", "" + adError.getErrorMessage());
                    if (pdialog.isShowing()) {
                        pdialog.dismiss();
                    }
                    // On failure the whole dialog section is hidden, not just the ad container.
                    relDialog_native.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    try {
                        // Dismissed before the stale-ad check, so even a callback for a replaced
                        // ad closes the progress dialog.
                        if (pdialog.isShowing()) {
                            pdialog.dismiss();
                        }
                        if (nativeAd_Dialog == null || nativeAd_Dialog != ad || adView_Dialog == null) {
                            return;
                        }

                        // The dialog section is revealed only after the check confirms this is the
                        // current ad.
                        relDialog_native.setVisibility(View.VISIBLE);

                        // Unregister last ad
                        nativeAd_Dialog.unregisterView();

                        // Add the AdOptionsView
                        adChoicesContainer_Dialog = adView_Dialog.findViewById(R.id.ad_choices_container);
                        // Anchored to adContainer, like the non-dialog version, so the AdChoices
                        // view belongs to this dialog's container.
                        adChoicesView_Dialog = new AdOptionsView(context, nativeAd_Dialog, adContainer);
                        adChoicesContainer_Dialog.addView(adChoicesView_Dialog, 0);
                        adContainer.setVisibility(View.VISIBLE);
                        viewNative_Dialog(nativeAd_Dialog, adView_Dialog, context);


                        nativeAd_Dialog.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                int action = event.getAction();
                                if (action == MotionEvent.ACTION_DOWN) {
                                    v.getId();
                                }
                                // Returns false so the touch still reaches the SDK's click
                                // handling.
                                return false;
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };


            nativeAd_Dialog.loadAd(
                    nativeAd_Dialog.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the same views as viewNative but accepts any Context. It also overwrites the static
     * mediaView, so that field holds whichever native ad was bound last, screen or dialog.
     */
    public static void viewNative_Dialog(NativeAd nativeAd1, View adView1, Context context) {
        try {

            MediaView nativeAdIcon = adView1.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView1.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = adView1.findViewById(R.id.native_ad_body);
            mediaView = adView1.findViewById(R.id.native_ad_media);
            TextView sponsoredLabel = adView1.findViewById(R.id.native_ad_sponsored_label);

            // All callbacks are empty; playback changes in the dialog ad cause no action.
            mediaView.setListener(new MediaViewListener() {
                @Override
                public void onVolumeChange(MediaView mediaView, float v) {

                }

                @Override
                public void onPause(MediaView mediaView) {

                }

                @Override
                public void onPlay(MediaView mediaView) {

                }

                @Override
                public void onComplete(MediaView mediaView) {

                }

                @Override
                public void onFullscreenBackground(MediaView mediaView) {

                }

                @Override
                public void onFullscreenForeground(MediaView mediaView) {

                }

                @Override
                public void onExitFullscreen(MediaView mediaView) {

                }

                @Override
                public void onEnterFullscreen(MediaView mediaView) {

                }
            });
            TextView nativeAdSocialContext = adView1.findViewById(R.id.native_ad_social_context);
            Button nativeAdCallToAction = adView1.findViewById(R.id.native_ad_call_to_action);

            // Setting the Text
            nativeAdSocialContext.setText(nativeAd1.getAdSocialContext());
            nativeAdCallToAction.setText(nativeAd1.getAdCallToAction());
            nativeAdCallToAction.setVisibility(
                    nativeAd1.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeAd1.getAdvertiserName());
            nativeAdBody.setText(nativeAd1.getAdBodyText());
            sponsoredLabel.setText(nativeAd1.getSponsoredTranslation());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdIcon);
            clickableViews.add(mediaView);
            clickableViews.add(nativeAdCallToAction);


            // Register the icon, media and call-to-action views to listen for clicks.
            nativeAd1.registerViewForInteraction(adView1, mediaView, nativeAdIcon, clickableViews);
            // Component tags are applied after registerViewForInteraction, in the same order as in
            // viewNative.
            NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
            NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
            NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
            NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
            NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);


        } catch (Exception e) {
            // Exceptions are printed, leaving any bindings after the failing line undone while the
            // container stays visible.
            e.printStackTrace();
        }

    }
}
