/*
 * Loads and shows a Flurry full-screen ad, and can report it as expired if the app state changes
 * before it is shown. load keeps the activity weakly, creates the ad, applies targeting, wraps the
 * callback in a listener and fetches. show displays the ad only when it is ready.
 * onAppStateChanged passes the stored activity to FlurryNetwork.shouldExpireOnAppStateChange. The
 * isShown flag, set in show, turns that expiry check off once display has started.
 */
package com.appodeal.ads.adapters.flurry.interstitial;

import android.app.Activity;

import com.appodeal.ads.adapters.flurry.FlurryNetwork;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.appodeal.ads.utils.app.AppState;
import com.flurry.android.ads.FlurryAdInterstitial;

import java.lang.ref.WeakReference;

public class FlurryInterstitial extends UnifiedInterstitial<FlurryNetwork.RequestParams> {

    /**
     * Held weakly so this object does not keep the loading activity alive. It is compared against
     * later activities in the expiry check.
     */
    private WeakReference<Activity> weakActivity;
    private FlurryAdInterstitial interstitialAd;
    private boolean isShown = false;

    @Override
    public void load(Activity activity, UnifiedInterstitialParams params, FlurryNetwork.RequestParams requestParams, UnifiedInterstitialCallback callback) throws Exception {
        weakActivity = new WeakReference<>(activity);
        interstitialAd = new FlurryAdInterstitial(activity, requestParams.adSpaceName);
        interstitialAd.setTargeting(requestParams.adTargeting);
        interstitialAd.setListener(new FlurryInterstitialListener(callback));
        interstitialAd.fetchAd();
    }

    @Override
    public void show(Activity activity, UnifiedInterstitialCallback callback) {
        if (interstitialAd != null && interstitialAd.isReady()) {
            isShown = true;
            interstitialAd.displayAd();
        } else {
            // An ad that is missing or not yet ready is reported as a show failure instead of
            // being displayed.
            callback.onAdShowFailed();
        }
    }

    @Override
    public void onAppStateChanged(Activity activity, AppState state, UnifiedInterstitialCallback callback, boolean visible) {
        super.onAppStateChanged(activity, state, callback, visible);
        if (!isShown && FlurryNetwork.shouldExpireOnAppStateChange(weakActivity, activity, state, visible)) {
            callback.onAdExpired();
        }
    }

    @Override
    public void onDestroy() {
        weakActivity = null;
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
