/*
 * Flurry full-screen listener for rewarded ads, with the video's end also reported to the callback
 * as finished.
 */
package com.appodeal.ads.adapters.flurry.rewarded_video;

import com.appodeal.ads.adapters.flurry.interstitial.FlurryInterstitialListener;
import com.appodeal.ads.unified.UnifiedRewardedCallback;

public class FlurryRewardedListener extends FlurryInterstitialListener {

    public FlurryRewardedListener(UnifiedRewardedCallback callback) {
        super(callback, true);
    }
}
