// Stand-in for the Appodeal SDK.
package com.appodeal.ads.unified;

public abstract class UnifiedInterstitial<RequestParams>
        extends UnifiedFullscreenAd<UnifiedInterstitialParams, UnifiedInterstitialCallback, RequestParams> {
}
