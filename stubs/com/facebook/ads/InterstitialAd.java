// Stand-in for the Facebook Audience Network SDK's InterstitialAd: show() displays and dismisses the ad at once,
// and the ad is used up.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends BaseAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
    }

    public void show() {
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }
}
