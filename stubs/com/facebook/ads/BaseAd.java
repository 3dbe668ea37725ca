// Stand-in base shared by the Facebook Audience Network ad classes: loading an ad answers its listener on the
// main thread with onAdLoaded, or with onError while noFill is set, never inside loadAd.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class BaseAd<L extends AdListener> implements Ad {

    /** Set while the network has no ad to fill a request with. */
    public static boolean noFill;

    L listener;
    boolean loaded;

    public LoadConfig<L> buildLoadAdConfig() {
        return new LoadConfig<L>();
    }

    public void loadAd(LoadConfig<L> config) {
        load(config.listener);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** listener is null for an AdView, which is loaded without one. */
    void load(final L listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    if (listener != null) {
                        listener.onError(BaseAd.this, new AdError("No fill"));
                    }
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(BaseAd.this);
                }
            }
        });
    }

    public static class LoadConfig<L extends AdListener> {

        private L listener;

        LoadConfig() {
        }

        public LoadConfig<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig<L> build() {
            return this;
        }
    }
}
