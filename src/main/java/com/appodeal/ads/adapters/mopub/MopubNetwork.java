/*
 * Holds what the MoPub adapters share: request values, one MoPub-wide rewarded video listener that
 * forwards each call to the listener subscribed under its ad unit id, the consent dialog, and the
 * screen-state receivers of banners and interstitials. Nothing here removes entries from the
 * static routing map, so MoPub gets the router only at the first subscription, and subscribing an
 * id again replaces its listener.
 */
package com.appodeal.ads.adapters.mopub;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.appodeal.ads.adapters.mopub.rewarded_video.MopubRewardedListener;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;

import org.json.JSONObject;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class MopubNetwork {

    public static final class RequestParams {
        public final String mopubKey;
        public final String mopubTargetKeywords;
        public final Location mopubTargetLocation;
        public final JSONObject jsonData;

        public RequestParams(String mopubKey, String mopubTargetKeywords, Location mopubTargetLocation, JSONObject jsonData) {
            this.mopubKey = mopubKey;
            this.mopubTargetKeywords = mopubTargetKeywords;
            this.mopubTargetLocation = mopubTargetLocation;
            this.jsonData = jsonData;
        }
    }

    /**
     * Called once, on the first consent status change after showConsentDialog.
     */
    public interface ConsentListener {
        void onConsentDialogClosed();
    }

    // MoPub has one rewarded video listener: this one hands each call on to the listener of its ad unit id
    private static final Map<String, MopubRewardedListener> rewardedListeners = new HashMap<>();
    /**
     * Routes by the call's first argument, which is the ad unit id in every MopubRewardedListener
     * method, and invokes the same method on that id's listener by reflection.
     */
    private static final MoPubRewardedVideoListener rewardedListener = (MoPubRewardedVideoListener) Proxy.newProxyInstance(
            MopubNetwork.class.getClassLoader(), new Class<?>[]{MoPubRewardedVideoListener.class},
            (proxy, method, args) -> method.invoke(rewardedListeners.get(args[0]), args));

    public static boolean subscribeRewardedListener(String adUnitId, MopubRewardedListener listener) {
        // TextUtils.isEmpty is true for null as well, so a null or empty id is refused with false.
        if (TextUtils.isEmpty(adUnitId)) return false;
        if (rewardedListeners.isEmpty()) MoPubRewardedVideos.setRewardedVideoListener(rewardedListener);
        rewardedListeners.put(adUnitId, listener);
        return true;
    }

    public static boolean shouldShowConsentDialog() {
        return MoPub.getPersonalInformationManager().shouldShowConsentDialog();
    }

    public static void showConsentDialog(Activity activity, final ConsentListener listener) {
        final PersonalInfoManager manager = MoPub.getPersonalInformationManager();
        manager.subscribeConsentStatusChangeListener(new PersonalInfoManager.ConsentStatusChangeListener() {
            @Override
            public void onConsentStateChange() {
                // Removing itself first makes the report one-shot: later status changes no longer
                // reach the ConsentListener.
                manager.unsubscribeConsentStatusChangeListener(this);
                listener.onConsentDialogClosed();
            }
        });
        // The dialog is shown from the load callback, so only after it has loaded.
        manager.loadConsentDialog(manager::showConsentDialog);
    }

    public static void unsubscribeBroadcastReceiver(MoPubView moPubView) {
        // Unregistering skips a null ad; the register methods below expect a non-null one.
        if (moPubView != null) moPubView.screenStateReceiver.unregister();
    }

    public static void unsubscribeBroadcastReceiver(MoPubInterstitial moPubInterstitial) {
        if (moPubInterstitial != null) moPubInterstitial.screenStateReceiver.unregister();
    }

    public static void subscribeBroadcastReceiverByContext(Context context, MoPubView moPubView) {
        moPubView.screenStateReceiver.register(context);
    }

    public static void subscribeBroadcastReceiverByContext(Context context, MoPubInterstitial moPubInterstitial) {
        moPubInterstitial.screenStateReceiver.register(context);
    }
}
