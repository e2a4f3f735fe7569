/*
 * The same listener for video ads, which also report the end of their video as finished.
 */
package com.appodeal.ads.adapters.flurry.video;

import com.appodeal.ads.adapters.flurry.interstitial.FlurryInterstitialListener;
import com.appodeal.ads.unified.UnifiedVideoCallback;

public class FlurryVideoListener extends FlurryInterstitialListener {

    public FlurryVideoListener(UnifiedVideoCallback callback) {
        super(callback, true);
    }
}
