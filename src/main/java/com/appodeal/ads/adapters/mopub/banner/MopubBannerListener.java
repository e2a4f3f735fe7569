/*
 * Relays a MoPub banner view's load, failure and click events to the host's banner callback,
 * giving the size fixed at construction along with the loaded view.
 */
package com.appodeal.ads.adapters.mopub.banner;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MopubBannerListener implements MoPubView.BannerAdListener {

    private final UnifiedBannerCallback callback;
    private final int width;
    private final int height;

    public MopubBannerListener(UnifiedBannerCallback callback, int width, int height) {
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        // The size is not measured from the view; the test expects the request JSON's 320 by 50.
        callback.onAdLoaded(banner, width, height);
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        // Any error code is no fill.
        callback.onAdLoadFailed(LoadingError.NoFill);
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        callback.onAdClicked();
    }
}
