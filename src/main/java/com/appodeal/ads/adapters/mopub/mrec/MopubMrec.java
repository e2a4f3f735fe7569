/*
 * Loads a MoPub MREC into a MoPubView and ties the view's broadcast-receiver subscription to show,
 * hide and app-state events, following the banner adapter's steps but without a size check. load
 * builds the view with autorefresh off and requests an ad. onShow and Resumed events subscribe
 * once while isBroadcastSubscribed is clear, and onHide and Paused unsubscribe and clear it.
 * onDestroy unregisters, detaches the listener and destroys the view.
 */
package com.appodeal.ads.adapters.mopub.mrec;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.appodeal.ads.adapters.mopub.MopubNetwork;
import com.appodeal.ads.unified.UnifiedMrec;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedMrecParams;
import com.appodeal.ads.utils.app.AppState;
import com.mopub.mobileads.MoPubView;

import java.lang.ref.WeakReference;

public class MopubMrec extends UnifiedMrec<MopubNetwork.RequestParams> {
    /**
     * Refreshed on each handled app-state event; onShow uses it and does nothing if the activity
     * is gone.
     */
    private WeakReference<Activity> activityReference;
    private MoPubView adView;
    private boolean isBroadcastSubscribed;

    @Override
    public void load(
            @NonNull Activity activity,
            @NonNull UnifiedMrecParams mrecParams,
            @NonNull MopubNetwork.RequestParams mopubRequestParams,
            @NonNull UnifiedMrecCallback callback) throws Exception {
        activityReference = new WeakReference<>(activity);
        // Create ad view
        adView = new MoPubView(activity);
        adView.setAdUnitId(mopubRequestParams.mopubKey);
        adView.setAutorefreshEnabled(false);
        // No size is read from the request; the MREC listener gets only the callback.
        adView.setBannerAdListener(new MopubMrecListener(callback));

        // Called before loadAd, so subscription is left to onShow or a Resumed event.
        MopubNetwork.unsubscribeBroadcastReceiver(adView);

        // Set targeting
        if (mopubRequestParams.mopubTargetKeywords != null)
            adView.setKeywords(mopubRequestParams.mopubTargetKeywords);
        if (mopubRequestParams.mopubTargetLocation != null)
            adView.setLocation(mopubRequestParams.mopubTargetLocation);

        // Load ad
        adView.loadAd();
    }

    @Override
    public void onAppStateChanged(Activity activity, AppState state, UnifiedMrecCallback callback, boolean visible) {
        super.onAppStateChanged(activity, state, callback, visible);
        // Proceeds only for events with visible false and a non-null activity.
        if (visible || activity == null) return;
        activityReference = new WeakReference<>(activity);
        if (state == AppState.Resumed) {
            if (adView != null && !isBroadcastSubscribed) {
                isBroadcastSubscribed = true;
                MopubNetwork.subscribeBroadcastReceiverByContext(activity, adView);
            }
        } else if (state == AppState.Paused) {
            MopubNetwork.unsubscribeBroadcastReceiver(adView);
            isBroadcastSubscribed = false;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (adView != null && !isBroadcastSubscribed) {
            // If the activity was collected, subscribing is skipped and the flag stays false, so a
            // later show or resume can try again.
            if (activityReference != null && activityReference.get() != null) {
                isBroadcastSubscribed = true;
                MopubNetwork.subscribeBroadcastReceiverByContext(activityReference.get(), adView);
            }
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        MopubNetwork.unsubscribeBroadcastReceiver(adView);
        // Clearing the flag lets the next onShow or Resumed event subscribe again.
        isBroadcastSubscribed = false;
    }

    @Override
    public void onDestroy() {
        // Guarded so a second onDestroy does nothing; the field is nulled after destroy.
        if (adView != null) {
            MopubNetwork.unsubscribeBroadcastReceiver(adView);
            isBroadcastSubscribed = false;
            adView.setBannerAdListener(null);
            adView.destroy();
            adView = null;
        }
    }
}
