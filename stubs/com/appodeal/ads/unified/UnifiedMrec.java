// Stand-in for the Appodeal SDK.
package com.appodeal.ads.unified;

public abstract class UnifiedMrec<RequestParams>
        extends UnifiedAd<UnifiedMrecParams, UnifiedMrecCallback, RequestParams> {

    public void onShow() {
    }

    public void onHide() {
    }
}
