// Stand-in for the Appodeal SDK.
package com.appodeal.ads.unified;

import android.app.Activity;

import com.appodeal.ads.utils.app.AppState;

public abstract class UnifiedAd<AdParams, AdCallback, RequestParams> {

    public abstract void load(Activity activity, AdParams params, RequestParams requestParams, AdCallback callback) throws Exception;

    public void onAppStateChanged(Activity activity, AppState state, AdCallback callback, boolean visible) {
    }

    public abstract void onDestroy();
}
