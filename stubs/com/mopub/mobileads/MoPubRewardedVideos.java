// Stand-in for the MoPub SDK.
package com.mopub.mobileads;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {

    private static final Set<String> loaded = new HashSet<>();
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    /**
     * Unlike MoPub's network load, this stub ignores the request parameters and reports the result
     * synchronously.
     */
    public static void loadRewardedVideo(String adUnitId, MoPubRewardedVideoManager.RequestParameters requestParameters) {
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
        } else {
            loaded.add(adUnitId);
            listener.onRewardedVideoLoadSuccess(adUnitId);
        }
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    /**
     * Fires the start, completion and close callbacks at once, with no video played.
     */
    public static void showRewardedVideo(String adUnitId) {
        if (loaded.remove(adUnitId)) {
            listener.onRewardedVideoStarted(adUnitId);
            listener.onRewardedVideoCompleted(adUnitId);
            listener.onRewardedVideoClosed(adUnitId);
        }
    }
}
