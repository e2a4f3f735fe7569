/*
 * Relays one ad unit's MoPub rewarded video events to the host's rewarded callback; MopubNetwork's
 * shared listener chooses this instance by ad unit id, so the adUnitId arguments go unused here.
 */
package com.appodeal.ads.adapters.mopub.rewarded_video;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

public class MopubRewardedListener implements MoPubRewardedVideoListener {

    private final UnifiedRewardedCallback callback;

    public MopubRewardedListener(UnifiedRewardedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRewardedVideoLoadSuccess(String adUnitId) {
        callback.onAdLoaded();
    }

    @Override
    public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
        // Any failure is reported as no fill.
        callback.onAdLoadFailed(LoadingError.NoFill);
    }

    @Override
    public void onRewardedVideoStarted(String adUnitId) {
        callback.onAdShown();
    }

    @Override
    public void onRewardedVideoCompleted(String adUnitId) {
        // Completion is reported as finished, which the tests expect between shown and closed.
        callback.onAdFinished();
    }

    @Override
    public void onRewardedVideoClosed(String adUnitId) {
        callback.onAdClosed();
    }
}
