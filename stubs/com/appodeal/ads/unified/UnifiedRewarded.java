// Stand-in for the Appodeal SDK.
package com.appodeal.ads.unified;

public abstract class UnifiedRewarded<RequestParams>
        extends UnifiedFullscreenAd<UnifiedRewardedParams, UnifiedRewardedCallback, RequestParams> {
}
