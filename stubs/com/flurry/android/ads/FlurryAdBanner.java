// Stand-in for Flurry's ads SDK.
package com.flurry.android.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class FlurryAdBanner {

    private final ViewGroup container;
    private final String adSpace;
    private final View adView;
    private FlurryAdBannerListener listener;

    public FlurryAdBanner(Context context, ViewGroup container, String adSpace) {
        this.container = container;
        this.adSpace = adSpace;
        adView = new View(context);
        adView.setOnClickListener(view -> listener.onClicked(this));
    }

    /**
     * Ignores the targeting, which Flurry's SDK applies to requests.
     */
    public void setTargeting(FlurryAdTargeting targeting) {
    }

    public void setListener(FlurryAdBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Answers before returning, where Flurry's SDK fetches asynchronously.
     */
    public void fetchAd() {
        if (TextUtils.isEmpty(adSpace)) {
            listener.onError(this);
        } else {
            listener.onFetched(this);
        }
    }

    public void displayAd() {
        container.addView(adView);
    }

    public void destroy() {
        container.removeView(adView);
    }
}
