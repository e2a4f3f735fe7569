/*
 * Relays a MoPub interstitial's load, failure, show and dismiss events to the host's full-screen
 * callback, with a flag for rewarded use.
 */
package com.appodeal.ads.adapters.mopub;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MopubFullscreenListener implements MoPubInterstitial.InterstitialAdListener {

    private final UnifiedFullscreenAdCallback callback;
    private final boolean isRewarded;

    public MopubFullscreenListener(UnifiedFullscreenAdCallback callback, boolean isRewarded) {
        this.callback = callback;
        this.isRewarded = isRewarded;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        callback.onAdLoaded();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // Any MoPub error code counts as no fill.
        callback.onAdLoadFailed(LoadingError.NoFill);
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        callback.onAdShown();
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // No event here marks the video's end, so a rewarded ad treats dismissal as finished,
        // reported just before closed.
        if (isRewarded) {
            callback.onAdFinished();
        }
        callback.onAdClosed();
    }
}
