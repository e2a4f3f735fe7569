// Stand-in for the Appodeal SDK.
package com.appodeal.ads.unified;

import com.appodeal.ads.LoadingError;

public interface UnifiedAdCallback {

    void onAdLoadFailed(LoadingError error);

    void onAdClicked();
}
