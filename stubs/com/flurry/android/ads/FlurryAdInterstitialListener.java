// Stand-in for Flurry's ads SDK.
package com.flurry.android.ads;

public interface FlurryAdInterstitialListener {
    void onFetched(FlurryAdInterstitial ad);

    void onError(FlurryAdInterstitial ad);

    void onDisplay(FlurryAdInterstitial ad);

    void onVideoCompleted(FlurryAdInterstitial ad);

    void onClose(FlurryAdInterstitial ad);
}
