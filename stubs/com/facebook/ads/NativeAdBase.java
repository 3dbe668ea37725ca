// Stand-in for the Facebook Audience Network SDK's NativeAdBase: plain ad texts, and clicks on the registered
// views reported to the listener as onAdClicked.
package com.facebook.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAdBase extends BaseAd<NativeAdListener> {

    private final List<View> clickableViews = new ArrayList<>();

    /**
     * Fixed texts here; the SDK's come from the loaded ad.
     */
    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdSocialContext() {
        return "Sponsored content";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    public boolean hasCallToAction() {
        return !getAdCallToAction().isEmpty();
    }

    /**
     * Clicks only report onAdClicked; unlike the SDK, onLoggingImpression is never called for a
     * native ad.
     */
    void registerClickableViews(List<View> views) {
        clickableViews.addAll(views);
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAdBase.this);
                }
            });
        }
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
            view.setOnTouchListener(null);
        }
        clickableViews.clear();
    }

    /** Set on the registered views. */
    public void setOnTouchListener(View.OnTouchListener touchListener) {
        for (View view : clickableViews) {
            view.setOnTouchListener(touchListener);
        }
    }

    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
            view.setTag(tag);
        }
    }
}
