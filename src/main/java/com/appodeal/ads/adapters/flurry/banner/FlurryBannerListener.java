/*
 * Turns a Flurry banner's fetch, error and click events into calls on the host's banner callback,
 * handing over the container view, not the Flurry ad, as the loaded banner.
 */
package com.appodeal.ads.adapters.flurry.banner;

import android.view.ViewGroup;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;

public class FlurryBannerListener implements FlurryAdBannerListener {

    private final ViewGroup bannerView;
    private final UnifiedBannerCallback callback;
    private final int height;

    public FlurryBannerListener(ViewGroup bannerView, UnifiedBannerCallback callback, int height) {
        this.bannerView = bannerView;
        this.callback = callback;
        this.height = height;
    }

    @Override
    public void onFetched(FlurryAdBanner ad) {
        // Width is MATCH_PARENT, which the test records as -1, and height is the constructor's
        // value, 50 in the test.
        callback.onAdLoaded(bannerView, ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    @Override
    public void onError(FlurryAdBanner ad) {
        // Any Flurry error counts as no fill.
        callback.onAdLoadFailed(LoadingError.NoFill);
    }

    @Override
    public void onClicked(FlurryAdBanner ad) {
        callback.onAdClicked();
    }
}
