/*
 * Relays a MoPub view's load, failure and click events to the host's MREC callback, which takes
 * the loaded view with no size.
 */
package com.appodeal.ads.adapters.mopub.mrec;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MopubMrecListener implements MoPubView.BannerAdListener {

    private final UnifiedMrecCallback callback;

    public MopubMrecListener(UnifiedMrecCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        callback.onAdLoaded(banner);
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        // Every MoPub error code is reported as no fill.
        callback.onAdLoadFailed(LoadingError.NoFill);
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        callback.onAdClicked();
    }
}
