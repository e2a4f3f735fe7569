// Stand-in for Flurry's ads SDK.
package com.flurry.android.ads;

import android.content.Context;
import android.text.TextUtils;

public class FlurryAdInterstitial {

    private final String adSpace;
    private FlurryAdInterstitialListener listener;
    private boolean ready;

    public FlurryAdInterstitial(Context context, String adSpace) {
        this.adSpace = adSpace;
    }

    public void setTargeting(FlurryAdTargeting targeting) {
    }

    public void setListener(FlurryAdInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the Flurry SDK, which fetches over the network, this stub completes synchronously and
     * succeeds for any non-empty ad space.
     */
    public void fetchAd() {
        ready = !TextUtils.isEmpty(adSpace);
        if (ready) {
            listener.onFetched(this);
        } else {
            listener.onError(this);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void displayAd() {
        ready = false;
        listener.onDisplay(this);
        listener.onVideoCompleted(this);
        listener.onClose(this);
    }

    public void destroy() {
        ready = false;
    }
}
