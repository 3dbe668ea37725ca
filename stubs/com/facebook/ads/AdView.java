// Stand-in for the Facebook Audience Network SDK's AdView: a banner view; loadAd() loads it like the other ads,
// with no listener, so it is loaded (isAdLoaded) once the main thread has run the load. One inflated from a
// layout loads the same way.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final BaseAd<AdListener> ad;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ad = new BaseAd<AdListener>();
    }

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        ad = new BaseAd<AdListener>();
    }

    public void loadAd() {
        ad.load(null);
    }

    public boolean isAdLoaded() {
        return ad.isAdLoaded();
    }
}
