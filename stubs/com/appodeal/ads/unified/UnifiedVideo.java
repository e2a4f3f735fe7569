// Stand-in for the Appodeal SDK.
package com.appodeal.ads.unified;

public abstract class UnifiedVideo<RequestParams>
        extends UnifiedFullscreenAd<UnifiedVideoParams, UnifiedVideoCallback, RequestParams> {
}
