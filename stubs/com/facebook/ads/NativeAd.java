// Stand-in for the Facebook Audience Network SDK's NativeAd.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
    }

    /**
     * Fixed text, not the loaded ad's body.
     */
    public String getAdBodyText() {
        return "Ad";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        registerClickableViews(clickableViews);
    }
}
