/*
 * Serves a rewarded placement through one of two MoPub paths chosen by the request's JSON type: a
 * MoPubInterstitial, or the static MoPubRewardedVideos API keyed by the ad unit. load stores the
 * type and key, and show relies on them to pick the same path, possibly after a consent dialog. On
 * the interstitial path a successful show sets canSubscribe, and the next visible app-state event
 * subscribes the interstitial to a broadcast receiver once. onDestroy releases only the
 * interstitial, as the video path keeps no per-instance object.
 */
package com.appodeal.ads.adapters.mopub.rewarded_video;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.mopub.MopubFullscreenListener;
import com.appodeal.ads.adapters.mopub.MopubNetwork;
import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.appodeal.ads.utils.app.AppState;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubRewardedVideos;

public class MopubRewarded extends UnifiedRewarded<MopubNetwork.RequestParams> {

    /**
     * Set by load and read by showMopubAd, so load must run before show.
     */
    String mType;
    MoPubInterstitial mMoPubInterstitial;
    /**
     * Shared by both paths; the video path uses it as the identifier for listener registration,
     * load, availability check and show.
     */
    private String mopubKey;
    private boolean canSubscribe = false;

    @Override
    public void onAppStateChanged(Activity activity, AppState state, UnifiedRewardedCallback callback, boolean visible) {
        super.onAppStateChanged(activity, state, callback, visible);
        // Consumes canSubscribe on the first visible event with a non-null activity after an
        // interstitial show.
        if (!visible || activity == null) return;
        if (mMoPubInterstitial != null && canSubscribe) {
            canSubscribe = false;
            MopubNetwork.subscribeBroadcastReceiverByContext(activity, mMoPubInterstitial);
        }
    }

    @Override
    public void load(
            @NonNull Activity activity,
            @NonNull UnifiedRewardedParams rewardedParams,
            @NonNull MopubNetwork.RequestParams mopubRequestParams,
            @NonNull UnifiedRewardedCallback callback) throws Exception {
        // A missing type defaults to interstitial; rewarded picks the video path, and any other
        // value, such as video, fails with IncorrectAdunit.
        mType = mopubRequestParams.jsonData.optString("type", "interstitial");
        mopubKey = mopubRequestParams.mopubKey;
        switch (mType) {
            case "rewarded":
                loadRewardedVideo(activity, mopubRequestParams, callback);
                break;
            case "interstitial":
                loadInterstitial(activity, mopubRequestParams, callback);
                break;
            default:
                callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
        }
    }

    private void loadInterstitial(
            @NonNull Activity activity,
            @NonNull MopubNetwork.RequestParams mopubRequestParams,
            @NonNull UnifiedRewardedCallback callback) {
        mMoPubInterstitial = new MoPubInterstitial(activity, mopubKey);
        // Passes true here where MopubInterstitial passes false, building the listener otherwise
        // the same way.
        mMoPubInterstitial.setInterstitialAdListener(new MopubFullscreenListener(callback, true));
        MopubNetwork.unsubscribeBroadcastReceiver(mMoPubInterstitial);
        if (mopubRequestParams.mopubTargetKeywords != null)
            mMoPubInterstitial.setKeywords(mopubRequestParams.mopubTargetKeywords);
        mMoPubInterstitial.load();
    }

    private void loadRewardedVideo(
            @NonNull Activity activity,
            @NonNull MopubNetwork.RequestParams mopubRequestParams,
            @NonNull UnifiedRewardedCallback callback) {
        MoPubRewardedVideoManager.RequestParameters reqParams = null;
        // Parameters are built only when keywords or location exist; with neither, null is passed
        // to loadRewardedVideo.
        if (mopubRequestParams.mopubTargetKeywords != null || mopubRequestParams.mopubTargetLocation != null) {
            reqParams = new MoPubRewardedVideoManager.RequestParameters(
                    mopubRequestParams.mopubTargetKeywords, null, mopubRequestParams.mopubTargetLocation, null);
        }
        // Loading starts only if registering the listener for this key returns true; false reports
        // InternalError and nothing is requested.
        if (MopubNetwork.subscribeRewardedListener(mopubKey, new MopubRewardedListener(callback))) {
            MoPubRewardedVideos.loadRewardedVideo(mopubKey, reqParams);
        } else {
            callback.onAdLoadFailed(LoadingError.InternalError);
        }
    }

    @Override
    public void show(Activity activity, UnifiedRewardedCallback callback) {
        if (MopubNetwork.shouldShowConsentDialog()) {
            MopubNetwork.showConsentDialog(activity, new MopubNetwork.ConsentListener() {
                @Override
                public void onConsentDialogClosed() {
                    showMopubAd(callback);
                }
            });

        } else {
            showMopubAd(callback);
        }
    }

    private void showMopubAd(UnifiedRewardedCallback callback) {
        // Uses the path chosen in load and checks readiness on that path; either not-ready case
        // reports onAdShowFailed.
        switch (mType) {
            case "rewarded":
                if (MoPubRewardedVideos.hasRewardedVideo(mopubKey)) {
                    MoPubRewardedVideos.showRewardedVideo(mopubKey);
                } else {
                    callback.onAdShowFailed();
                }
                break;
            case "interstitial":
                if (mMoPubInterstitial != null && mMoPubInterstitial.isReady()) {
                    // Lets the next visible app-state event subscribe this interstitial.
                    canSubscribe = true;
                    mMoPubInterstitial.show();
                } else {
                    callback.onAdShowFailed();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Only the interstitial path has an object to release; the null check makes repeated calls
        // harmless.
        if (mMoPubInterstitial != null) {
            MopubNetwork.unsubscribeBroadcastReceiver(mMoPubInterstitial);
            mMoPubInterstitial.setInterstitialAdListener(null);
            mMoPubInterstitial.destroy();
            mMoPubInterstitial = null;
        }
    }
}
