/*
 * Wraps a Flurry banner for the Appodeal unified banner flow. load creates a fresh RelativeLayout
 * container and a Flurry banner bound to it, then applies the request's targeting. It attaches a
 * listener that receives the container and the framework callback, then starts the fetch.
 * onPrepareToShow later renders the fetched ad, and onDestroy releases both objects.
 */
package com.appodeal.ads.adapters.flurry.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.appodeal.ads.adapters.flurry.FlurryNetwork;
import com.appodeal.ads.unified.UnifiedBanner;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.flurry.android.ads.FlurryAdBanner;

public class FlurryBanner extends UnifiedBanner<FlurryNetwork.RequestParams> {

    private ViewGroup bannerView;
    private FlurryAdBanner bannerAd;

    @Override
    public void load(Activity activity, UnifiedBannerParams params, FlurryNetwork.RequestParams requestParams, UnifiedBannerCallback callback) throws Exception {
        bannerView = new RelativeLayout(activity);
        bannerAd = new FlurryAdBanner(activity, bannerView, requestParams.adSpaceName);
        bannerAd.setTargeting(requestParams.adTargeting);
        // The listener gets the same container the Flurry banner renders into, so load results can
        // be reported together with that view.
        bannerAd.setListener(new FlurryBannerListener(bannerView, callback, 50));
        bannerAd.fetchAd();
    }

    @Override
    public void onPrepareToShow(Activity activity, UnifiedBannerParams params, FlurryNetwork.RequestParams requestParams) {
        super.onPrepareToShow(activity, params, requestParams);
        // This assumes load has already assigned bannerAd. Display waits until the framework is
        // about to show the banner.
        bannerAd.displayAd();
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        bannerView = null;
    }
}
