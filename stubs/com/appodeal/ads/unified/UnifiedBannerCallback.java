// Stand-in for the Appodeal SDK.
package com.appodeal.ads.unified;

import android.view.View;

public interface UnifiedBannerCallback extends UnifiedAdCallback {

    void onAdLoaded(View view, int width, int height);
}
