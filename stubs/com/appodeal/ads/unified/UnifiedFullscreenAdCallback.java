// Stand-in for the Appodeal SDK.
package com.appodeal.ads.unified;

public interface UnifiedFullscreenAdCallback extends UnifiedAdCallback {

    void onAdLoaded();

    void onAdShown();

    void onAdShowFailed();

    void onAdClosed();

    void onAdExpired();

    void onAdFinished();
}
