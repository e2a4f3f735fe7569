/*
 * Relays a Flurry full-screen ad's load, error, display, video-end and close events to the host's
 * full-screen callback. One class serves interstitial, rewarded and video ads, which differ only
 * in whether the video's end is reported as finished.
 */
package com.appodeal.ads.adapters.flurry.interstitial;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;

public class FlurryInterstitialListener implements FlurryAdInterstitialListener {

    private final UnifiedFullscreenAdCallback callback;
    /**
     * False drops onVideoCompleted, so a plain interstitial never calls onAdFinished.
     */
    private final boolean reportsFinish;

    /**
     * Only an interstitial callback fits here, and it always gets finish reporting off.
     */
    public FlurryInterstitialListener(UnifiedInterstitialCallback callback) {
        this(callback, false);
    }

    // For rewarded and video ads, which also report their video's end
    protected FlurryInterstitialListener(UnifiedFullscreenAdCallback callback, boolean reportsFinish) {
        this.callback = callback;
        this.reportsFinish = reportsFinish;
    }

    @Override
    public void onFetched(FlurryAdInterstitial ad) {
        callback.onAdLoaded();
    }

    @Override
    public void onError(FlurryAdInterstitial ad) {
        // Every error becomes no fill.
        callback.onAdLoadFailed(LoadingError.NoFill);
    }

    @Override
    public void onDisplay(FlurryAdInterstitial ad) {
        callback.onAdShown();
    }

    @Override
    public void onVideoCompleted(FlurryAdInterstitial ad) {
        if (reportsFinish) {
            callback.onAdFinished();
        }
    }

    @Override
    public void onClose(FlurryAdInterstitial ad) {
        callback.onAdClosed();
    }
}
