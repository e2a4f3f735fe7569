// Stand-in for the Appodeal SDK.
package com.appodeal.ads.unified;

import android.app.Activity;

public abstract class UnifiedBanner<RequestParams>
        extends UnifiedAd<UnifiedBannerParams, UnifiedBannerCallback, RequestParams> {

    public void onPrepareToShow(Activity activity, UnifiedBannerParams params, RequestParams requestParams) {
    }

    public void onShow() {
    }

    public void onHide() {
    }
}
