// Stand-in for Flurry's ads SDK.
package com.flurry.android.ads;

public interface FlurryAdBannerListener {
    void onFetched(FlurryAdBanner ad);

    void onError(FlurryAdBanner ad);

    void onClicked(FlurryAdBanner ad);
}
