/*
 * Loads a MoPub banner into a MoPubView sized from the request's JSON and keeps a
 * broadcast-receiver subscription for that view in step with show, hide and app-state events. load
 * checks the requested size, builds the view with autorefresh off and starts the request. onShow,
 * onHide and onAppStateChanged then subscribe or unsubscribe through MopubNetwork, and
 * isBroadcastSubscribed stops repeated show or resume events from subscribing again while a
 * subscription is marked active. onDestroy unregisters, detaches the listener and destroys the
 * view.
 */
package com.appodeal.ads.adapters.mopub.banner;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.mopub.MopubNetwork;
import com.appodeal.ads.unified.UnifiedBanner;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.appodeal.ads.utils.app.AppState;
import com.mopub.mobileads.MoPubView;

import java.lang.ref.WeakReference;

public class MopubBanner extends UnifiedBanner<MopubNetwork.RequestParams> {

    private MoPubView bannerView;
    private boolean isBroadcastSubscribed;
    /**
     * Weak, so the adapter does not keep the activity alive; onShow reads it and skips subscribing
     * if it has been cleared.
     */
    private WeakReference<Activity> activityReference;

    @Override
    public void load(
            @NonNull Activity activity,
            @NonNull UnifiedBannerParams bannerParams,
            @NonNull MopubNetwork.RequestParams mopubRequestParams,
            @NonNull UnifiedBannerCallback callback) throws Exception {
        activityReference = new WeakReference<>(activity);
        int width = mopubRequestParams.jsonData.optInt("width", 320);
        int height = mopubRequestParams.jsonData.optInt("height", 50);
        // Size defaults to 320x50 when the JSON lacks the keys; if either side exceeds the
        // placement maximum, for example width 728 against a max width of 360, the load fails with
        // IncorrectAdunit and no view is created.
        if (width > bannerParams.getMaxWidth(activity)
                || height > bannerParams.getMaxHeight(activity)) {
            callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
            return;
        }
        bannerView = new MoPubView(activity);
        bannerView.setAdUnitId(mopubRequestParams.mopubKey);
        bannerView.setAutorefreshEnabled(false);
        // The listener receives the same width and height that passed the size check.
        bannerView.setBannerAdListener(new MopubBannerListener(
                callback,
                width,
                height
        ));
        // Called on the new view before loadAd, so any subscription is made later through onShow
        // or a Resumed event.
        MopubNetwork.unsubscribeBroadcastReceiver(bannerView);

        if (mopubRequestParams.mopubTargetKeywords != null)
            bannerView.setKeywords(mopubRequestParams.mopubTargetKeywords);
        if (mopubRequestParams.mopubTargetLocation != null)
            bannerView.setLocation(mopubRequestParams.mopubTargetLocation);
        bannerView.loadAd();
    }

    @Override
    public void onAppStateChanged(Activity activity, AppState state, UnifiedBannerCallback callback, boolean visible) {
        super.onAppStateChanged(activity, state, callback, visible);
        // Only events with visible false and a non-null activity go further, and each such event
        // replaces the stored activity.
        if (visible || activity == null) return;
        activityReference = new WeakReference<>(activity);
        // Resumed subscribes once while the flag is clear; Paused always unsubscribes and clears
        // the flag so the next resume or show can subscribe again.
        if (state == AppState.Resumed) {
            if (bannerView != null && !isBroadcastSubscribed) {
                isBroadcastSubscribed = true;
                MopubNetwork.subscribeBroadcastReceiverByContext(activity, bannerView);
            }
        } else if (state == AppState.Paused) {
            MopubNetwork.unsubscribeBroadcastReceiver(bannerView);
            isBroadcastSubscribed = false;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (bannerView != null && !isBroadcastSubscribed) {
            if (activityReference != null && activityReference.get() != null) {
                isBroadcastSubscribed = true;
                MopubNetwork.subscribeBroadcastReceiverByContext(activityReference.get(), bannerView);
            }
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        MopubNetwork.unsubscribeBroadcastReceiver(bannerView);
        isBroadcastSubscribed = false;
    }

    @Override
    public void onDestroy() {
        // The null check makes repeated onDestroy calls harmless; the listener is cleared before
        // destroy and the field nulled so a later onShow skips the view.
        if (bannerView != null) {
            MopubNetwork.unsubscribeBroadcastReceiver(bannerView);
            isBroadcastSubscribed = false;
            bannerView.setBannerAdListener(null);
            bannerView.destroy();
            bannerView = null;
        }
    }
}
