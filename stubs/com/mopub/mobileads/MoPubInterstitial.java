// Stand-in for the MoPub SDK.
package com.mopub.mobileads;

import android.app.Activity;
import android.text.TextUtils;

public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public final ScreenStateReceiver screenStateReceiver;
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
        screenStateReceiver = new ScreenStateReceiver(activity);
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setKeywords(String keywords) {
    }

    /**
     * Unlike MoPub, which requests an ad over the network and reports back later, this stub calls
     * the listener at once and succeeds for any non-empty ad unit ID.
     */
    public void load() {
        ready = !TextUtils.isEmpty(adUnitId);
        if (ready) {
            listener.onInterstitialLoaded(this);
        } else {
            listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * MoPub opens a full-screen ad here, but this stub fires the shown and dismissed callbacks
     * immediately.
     */
    public void show() {
        ready = false;
        listener.onInterstitialShown(this);
        listener.onInterstitialDismissed(this);
    }

    public void destroy() {
        ready = false;
        screenStateReceiver.unregister();
    }
}
