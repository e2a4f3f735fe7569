/*
 * Handles Flurry video ads using the Flurry interstitial class, under the unified video contract.
 * load keeps the activity weakly, then creates, targets and fetches the ad with a video listener
 * around the callback. show displays the ad only if it is ready and records that it was shown.
 * Before that point, onAppStateChanged may signal expiry based on
 * FlurryNetwork.shouldExpireOnAppStateChange.
 */
package com.appodeal.ads.adapters.flurry.video;

import android.app.Activity;

import com.appodeal.ads.adapters.flurry.FlurryNetwork;
import com.appodeal.ads.unified.UnifiedVideo;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.appodeal.ads.unified.UnifiedVideoParams;
import com.appodeal.ads.utils.app.AppState;
import com.flurry.android.ads.FlurryAdInterstitial;

import java.lang.ref.WeakReference;

public class FlurryVideo extends UnifiedVideo<FlurryNetwork.RequestParams> {

    private WeakReference<Activity> weakActivity;
    private FlurryAdInterstitial videoAd;
    /**
     * Guards the expiry check. A video that has started displaying is not reported as expired by
     * later state changes.
     */
    private boolean isShown = false;

    @Override
    public void load(Activity activity, UnifiedVideoParams params, FlurryNetwork.RequestParams requestParams, UnifiedVideoCallback callback) throws Exception {
        weakActivity = new WeakReference<>(activity);
        videoAd = new FlurryAdInterstitial(activity, requestParams.adSpaceName);
        videoAd.setTargeting(requestParams.adTargeting);
        videoAd.setListener(new FlurryVideoListener(callback));
        videoAd.fetchAd();
    }

    @Override
    public void show(Activity activity, UnifiedVideoCallback callback) {
        if (videoAd != null && videoAd.isReady()) {
            isShown = true;
            videoAd.displayAd();
        } else {
            callback.onAdShowFailed();
        }
    }

    @Override
    public void onAppStateChanged(Activity activity, AppState state, UnifiedVideoCallback callback, boolean visible) {
        super.onAppStateChanged(activity, state, callback, visible);
        // The weak reference from load lets the helper compare the loading activity with the
        // current one without holding it.
        if (!isShown && FlurryNetwork.shouldExpireOnAppStateChange(weakActivity, activity, state, visible)) {
            callback.onAdExpired();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the reference and destroying the ad means a later show reports failure instead
        // of touching a released ad.
        weakActivity = null;
        if (videoAd != null) {
            videoAd.destroy();
            videoAd = null;
        }
    }

}
