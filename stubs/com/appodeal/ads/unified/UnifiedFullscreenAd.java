// Stand-in for the Appodeal SDK.
package com.appodeal.ads.unified;

import android.app.Activity;

public abstract class UnifiedFullscreenAd<AdParams, AdCallback extends UnifiedFullscreenAdCallback, RequestParams>
        extends UnifiedAd<AdParams, AdCallback, RequestParams> {

    public abstract void show(Activity activity, AdCallback callback);
}
