// Stand-in for the Appodeal SDK.
package com.appodeal.ads.unified;

import android.content.Context;
import android.util.DisplayMetrics;

public class UnifiedBannerParams {

    public int getMaxWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(metrics.widthPixels / metrics.density);
    }

    public int getMaxHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(metrics.heightPixels / metrics.density);
    }
}
