// Stand-in for the Facebook Audience Network SDK's RewardedVideoAd: show() plays the video through at once, and
// the ad is used up.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends BaseAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void show() {
        loaded = false;
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
