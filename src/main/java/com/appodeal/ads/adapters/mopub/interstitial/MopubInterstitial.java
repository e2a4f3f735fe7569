/*
 * Wraps a MoPubInterstitial for fullscreen interstitials: load creates and requests the ad, and
 * show may wait for a consent dialog before displaying it. After a successful show, the next
 * visible app-state event subscribes the interstitial to a broadcast receiver once. The
 * canSubscribe flag links showAd to onAppStateChanged, and onDestroy unregisters and destroys the
 * ad.
 */
package com.appodeal.ads.adapters.mopub.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.appodeal.ads.adapters.mopub.MopubFullscreenListener;
import com.appodeal.ads.adapters.mopub.MopubNetwork;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.appodeal.ads.utils.app.AppState;
import com.mopub.mobileads.MoPubInterstitial;

public class MopubInterstitial extends UnifiedInterstitial<MopubNetwork.RequestParams> {

    private MoPubInterstitial moPubInterstitial;
    /**
     * Set only by a successful showAd and cleared when onAppStateChanged consumes it, so one show
     * leads to at most one subscription.
     */
    private boolean canSubscribe = false;

    @Override
    public void load(
            @NonNull Activity activity,
            @NonNull UnifiedInterstitialParams interstitialParams,
            @NonNull MopubNetwork.RequestParams mopubRequestParams,
            @NonNull UnifiedInterstitialCallback callback) throws Exception {
        moPubInterstitial = new MoPubInterstitial(activity, mopubRequestParams.mopubKey);
        // MopubRewarded builds the same listener type with true for its interstitial path.
        moPubInterstitial.setInterstitialAdListener(new MopubFullscreenListener(callback, false));
        MopubNetwork.unsubscribeBroadcastReceiver(moPubInterstitial);
        // Only keywords are applied; no location is set on this ad.
        if (mopubRequestParams.mopubTargetKeywords != null)
            moPubInterstitial.setKeywords(mopubRequestParams.mopubTargetKeywords);
        moPubInterstitial.load();
    }

    @Override
    public void show(Activity activity, UnifiedInterstitialCallback callback) {
        // When consent is needed the ad is shown only after the dialog closes; otherwise it is
        // shown at once.
        if (MopubNetwork.shouldShowConsentDialog()) {
            MopubNetwork.showConsentDialog(activity, new MopubNetwork.ConsentListener() {
                @Override
                public void onConsentDialogClosed() {
                    showAd(callback);
                }
            });

        } else {
            showAd(callback);
        }
    }

    private void showAd(UnifiedInterstitialCallback callback) {
        // A null or not-ready interstitial, such as a show before loading finished, reports
        // onAdShowFailed instead of showing.
        if (moPubInterstitial != null && moPubInterstitial.isReady()) {
            canSubscribe = true;
            moPubInterstitial.show();
        } else {
            callback.onAdShowFailed();
        }
    }

    @Override
    public void onAppStateChanged(Activity activity, AppState state, UnifiedInterstitialCallback callback, boolean visible) {
        super.onAppStateChanged(activity, state, callback, visible);
        // Acts only on visible events with a non-null activity, and only when a show has set
        // canSubscribe.
        if (!visible || activity == null) return;
        if (moPubInterstitial != null && canSubscribe) {
            canSubscribe = false;
            MopubNetwork.subscribeBroadcastReceiverByContext(activity, moPubInterstitial);
        }
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run more than once; the listener is detached before
        // destroy.
        if (moPubInterstitial != null) {
            MopubNetwork.unsubscribeBroadcastReceiver(moPubInterstitial);
            moPubInterstitial.setInterstitialAdListener(null);
            moPubInterstitial.destroy();
            moPubInterstitial = null;
        }
    }
}
