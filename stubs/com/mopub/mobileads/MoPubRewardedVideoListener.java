// Stand-in for the MoPub SDK.
package com.mopub.mobileads;

public interface MoPubRewardedVideoListener {
    void onRewardedVideoLoadSuccess(String adUnitId);

    void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode);

    void onRewardedVideoStarted(String adUnitId);

    void onRewardedVideoCompleted(String adUnitId);

    void onRewardedVideoClosed(String adUnitId);
}
