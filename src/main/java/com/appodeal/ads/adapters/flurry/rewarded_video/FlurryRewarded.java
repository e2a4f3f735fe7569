/*
 * Runs a Flurry rewarded ad through the same Flurry interstitial class, and expires it on
 * qualifying app state changes until it is shown. load stores the activity in a weak reference,
 * builds and targets the ad, wraps the callback in a rewarded listener and fetches. show displays
 * the ad only when Flurry reports it ready. Once show sets isShown, onAppStateChanged stops
 * delegating to FlurryNetwork.shouldExpireOnAppStateChange.
 */
package com.appodeal.ads.adapters.flurry.rewarded_video;

import android.app.Activity;

import com.appodeal.ads.adapters.flurry.FlurryNetwork;
import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.appodeal.ads.utils.app.AppState;
import com.flurry.android.ads.FlurryAdInterstitial;

import java.lang.ref.WeakReference;

public class FlurryRewarded extends UnifiedRewarded<FlurryNetwork.RequestParams> {

    private WeakReference<Activity> weakActivity;
    private FlurryAdInterstitial rewardedVideoAd;
    /**
     * Becomes true only on a successful display and is never reset. After that, state changes can
     * no longer mark the ad expired.
     */
    private boolean isShown = false;

    @Override
    public void load(Activity activity, UnifiedRewardedParams params, FlurryNetwork.RequestParams requestParams, UnifiedRewardedCallback callback) throws Exception {
        weakActivity = new WeakReference<>(activity);
        rewardedVideoAd = new FlurryAdInterstitial(activity, requestParams.adSpaceName);
        rewardedVideoAd.setTargeting(requestParams.adTargeting);
        rewardedVideoAd.setListener(new FlurryRewardedListener(callback));
        rewardedVideoAd.fetchAd();
    }

    @Override
    public void show(Activity activity, UnifiedRewardedCallback callback) {
        if (rewardedVideoAd != null && rewardedVideoAd.isReady()) {
            isShown = true;
            rewardedVideoAd.displayAd();
        } else {
            // Show is also reported as failed when load never ran or onDestroy already cleared the
            // ad.
            callback.onAdShowFailed();
        }
    }

    @Override
    public void onAppStateChanged(Activity activity, AppState state, UnifiedRewardedCallback callback, boolean visible) {
        super.onAppStateChanged(activity, state, callback,visible);
        if (!isShown && FlurryNetwork.shouldExpireOnAppStateChange(weakActivity, activity, state, visible)) {
            callback.onAdExpired();
        }
    }

    @Override
    public void onDestroy() {
        weakActivity = null;
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

}
