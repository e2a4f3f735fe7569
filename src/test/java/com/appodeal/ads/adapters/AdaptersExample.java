/*
 * Drives each adapter through one Robolectric run: builds MoPub and Flurry request values, takes
 * banners and full-screen ads through load, show, an app state change and destroy, and records
 * every callback call under the adapter's name. The callback is a dynamic proxy over one interface
 * joining all callback types, so a single object fits every adapter, and it keeps the last view
 * handed to it so that tap can click it. AdaptersTest reuses callback and calls.
 */
package com.appodeal.ads.adapters;

import android.app.Activity;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import com.appodeal.ads.adapters.flurry.FlurryNetwork;
import com.appodeal.ads.adapters.flurry.banner.FlurryBanner;
import com.appodeal.ads.adapters.flurry.interstitial.FlurryInterstitial;
import com.appodeal.ads.adapters.flurry.rewarded_video.FlurryRewarded;
import com.appodeal.ads.adapters.flurry.video.FlurryVideo;
import com.appodeal.ads.adapters.mopub.MopubNetwork;
import com.appodeal.ads.adapters.mopub.banner.MopubBanner;
import com.appodeal.ads.adapters.mopub.interstitial.MopubInterstitial;
import com.appodeal.ads.adapters.mopub.mrec.MopubMrec;
import com.appodeal.ads.adapters.mopub.rewarded_video.MopubRewarded;
import com.appodeal.ads.unified.UnifiedBanner;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.appodeal.ads.unified.UnifiedFullscreenAd;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedMrecParams;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.appodeal.ads.unified.UnifiedVideoParams;
import com.appodeal.ads.utils.app.AppState;
import com.flurry.android.ads.FlurryAdTargeting;
import com.mopub.common.MoPub;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/** The host's part for every adapter, as the Appodeal SDK plays it. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersExample {

    /**
     * Joins all callback types so that a single proxy object can be handed to banner, MREC and
     * full-screen adapters alike.
     */
    interface HostCallback extends UnifiedBannerCallback, UnifiedMrecCallback,
            UnifiedInterstitialCallback, UnifiedRewardedCallback, UnifiedVideoCallback {
    }

    /**
     * Maps each adapter name to its calls, as "method(args)" strings in arrival order; calling
     * callback again with the same name replaces its list.
     */
    final Map<String, List<String>> calls = new HashMap<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The last View any callback received; tap clicks it, so a tap must follow a load that
     * reported a view.
     */
    private View view;

    @Test
    public void runEveryAdapter() throws Exception {
        // The JSON's 320 by 50 is the size the MoPub banner reports back in the test.
        MopubNetwork.RequestParams mopub = new MopubNetwork.RequestParams(
                "mopub-ad-unit", "sports", new Location("gps"), new JSONObject("{\"width\":320,\"height\":50}"));
        MopubNetwork.RequestParams mopubRewarded = new MopubNetwork.RequestParams(
                "rewarded-ad-unit", null, null, new JSONObject("{\"type\":\"rewarded\"}"));
        FlurryNetwork.RequestParams flurry = new FlurryNetwork.RequestParams("Flurry ad space", new FlurryAdTargeting());

        runBanner("MopubBanner", new MopubBanner(), mopub);
        // The MREC takes the banner steps by hand, minus onPrepareToShow and the tap, so only its
        // load is recorded.
        HostCallback callback = callback("MopubMrec");
        MopubMrec mrec = new MopubMrec();
        mrec.load(activity, new UnifiedMrecParams(), mopub, callback);
        mrec.onShow();
        mrec.onHide();
        mrec.onAppStateChanged(activity, AppState.Resumed, callback, false);
        mrec.onDestroy();
        runFullscreen("MopubInterstitial", new MopubInterstitial(), new UnifiedInterstitialParams(), mopub);
        runFullscreen("MopubRewarded", new MopubRewarded(), new UnifiedRewardedParams(), mopubRewarded);

        runBanner("FlurryBanner", new FlurryBanner(), flurry);
        runFullscreen("FlurryInterstitial", new FlurryInterstitial(), new UnifiedInterstitialParams(), flurry);
        runFullscreen("FlurryRewarded", new FlurryRewarded(), new UnifiedRewardedParams(), flurry);
        runFullscreen("FlurryVideo", new FlurryVideo(), new UnifiedVideoParams(), flurry);
    }

    // Prints and keeps each call the callback gets, with its arguments
    HostCallback callback(String adapter) {
        System.out.println(adapter + ":");
        List<String> received = new ArrayList<>();
        calls.put(adapter, received);
        return (HostCallback) Proxy.newProxyInstance(HostCallback.class.getClassLoader(), new Class<?>[]{HostCallback.class},
                (proxy, method, args) -> {
                    // A View is printed as its class's simple name so the strings do not depend on
                    // object identity, e.g. onAdLoaded(MoPubView, 320, 50).
                    StringJoiner call = new StringJoiner(", ", method.getName() + "(", ")");
                    // A method with no parameters gets null args, treated as empty, which yields
                    // e.g. onAdClosed().
                    for (Object arg : args == null ? new Object[0] : args) {
                        if (arg instanceof View) view = (View) arg;
                        call.add(arg instanceof View ? arg.getClass().getSimpleName() : String.valueOf(arg));
                    }
                    System.out.println("  " + call);
                    received.add(call.toString());
                    // Every callback method returns void, so null is the answer for all of them.
                    return null;
                });
    }

    // The user taps the ad
    private void tap() {
        (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 ? ((ViewGroup) view).getChildAt(0) : view).performClick();
    }

    /**
     * Follows the host's order for a banner: load, prepare, show, tap, hide, a state change while
     * not visible, destroy; the tap needs the view that the load reported.
     */
    private <R> void runBanner(String adapter, UnifiedBanner<R> banner, R requestParams) throws Exception {
        HostCallback callback = callback(adapter);
        banner.load(activity, new UnifiedBannerParams(), requestParams, callback);
        banner.onPrepareToShow(activity, new UnifiedBannerParams(), requestParams);
        banner.onShow();
        tap();
        banner.onHide();
        banner.onAppStateChanged(activity, AppState.Resumed, callback, false);
        banner.onDestroy();
    }

    /**
     * A full-screen ad is loaded, shown, cleared of any MoPub consent dialog, told of a state
     * change while visible, and destroyed.
     */
    private <P, R> void runFullscreen(String adapter, UnifiedFullscreenAd<P, ? super HostCallback, R> ad, P params, R requestParams)
            throws Exception {
        HostCallback callback = callback(adapter);
        ad.load(activity, params, requestParams, callback);
        ad.show(activity, callback);
        // A MoPub show held by the dialog plays on once consent is granted, so its later calls
        // still land in this adapter's list.
        if (MoPub.getPersonalInformationManager().shouldShowConsentDialog()) {
            // MoPub's consent dialog is up: the user answers it
            MoPub.getPersonalInformationManager().grantConsent();
        }
        ad.onAppStateChanged(activity, AppState.Resumed, callback, true);
        ad.onDestroy();
    }
}
