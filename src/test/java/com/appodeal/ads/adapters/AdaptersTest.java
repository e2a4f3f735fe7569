/*
 * Compares exact lists of callback calls recorded by AdaptersExample's proxy for several cases:
 * the full run of every adapter, MoPub's load and show failures, a show waiting for consent while
 * rewarded events reach only their own ad unit, the screen-state receiver following a MoPub ad,
 * and Flurry's failures and expiry. JUnit builds a new instance per test, so each test gets a
 * fresh host, activity and callback named test.
 */
package com.appodeal.ads.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.appodeal.ads.adapters.AdaptersExample.HostCallback;
import com.appodeal.ads.adapters.flurry.FlurryNetwork;
import com.appodeal.ads.adapters.flurry.banner.FlurryBanner;
import com.appodeal.ads.adapters.flurry.interstitial.FlurryInterstitial;
import com.appodeal.ads.adapters.mopub.MopubNetwork;
import com.appodeal.ads.adapters.mopub.banner.MopubBanner;
import com.appodeal.ads.adapters.mopub.interstitial.MopubInterstitial;
import com.appodeal.ads.adapters.mopub.rewarded_video.MopubRewarded;
import com.appodeal.ads.unified.UnifiedAd;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.appodeal.ads.utils.app.AppState;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * A played ad's order; REWARDED adds onAdFinished between shown and closed.
     */
    private static final List<String> PLAYED = List.of("onAdLoaded()", "onAdShown()", "onAdClosed()");
    private static final List<String> REWARDED = List.of("onAdLoaded()", "onAdShown()", "onAdFinished()", "onAdClosed()");

    private final AdaptersExample host = new AdaptersExample();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final HostCallback callback = host.callback("test");
    private final List<String> calls = host.calls.get("test");

    @Before
    public void answerConsent() {
        MoPub.getPersonalInformationManager().grantConsent();
    }

    private <A extends UnifiedAd<P, ? super HostCallback, R>, P, R> A load(A ad, P params, R requestParams) throws Exception {
        ad.load(activity, params, requestParams, callback);
        return ad;
    }

    /**
     * No keywords or location, and one JSON key: mopub("banner", "width", 728) gives
     * {"width":728}, while a null value leaves the object empty, as org.json's put removes the
     * key.
     */
    private static MopubNetwork.RequestParams mopub(String key, String name, Object value) throws Exception {
        return new MopubNetwork.RequestParams(key, null, null, new JSONObject().put(name, value));
    }

    // Runs each step, and notes after it whether a screen-state receiver is registered
    private static String receiverAfter(Runnable... steps) {
        // One character per step, checked on the application for an ACTION_SCREEN_OFF receiver;
        // e.g. "-+" means none after the first step and one after the second.
        StringBuilder on = new StringBuilder();
        for (Runnable step : steps) {
            step.run();
            on.append(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)) ? '+' : '-');
        }
        return on.toString();
    }

    @Test
    public void everyAdapterReportsToItsCallback() throws Exception {
        AdaptersExample example = new AdaptersExample();
        example.runEveryAdapter();
        // Banners report their view's class and size and then the tap; the MREC, never tapped,
        // reports only its load; Flurry's banner reports its container at width -1, MATCH_PARENT.
        assertEquals(Map.of("MopubBanner", List.of("onAdLoaded(MoPubView, 320, 50)", "onAdClicked()"),
                "MopubMrec", List.of("onAdLoaded(MoPubView)"),
                "MopubInterstitial", PLAYED, "MopubRewarded", REWARDED,
                "FlurryBanner", List.of("onAdLoaded(RelativeLayout, -1, 50)", "onAdClicked()"),
                "FlurryInterstitial", PLAYED, "FlurryRewarded", REWARDED, "FlurryVideo", REWARDED), example.calls);
    }

    @Test
    public void mopubLoadFailsOnABadAdUnitAndShowFailsWithoutAnAd() throws Exception {
        // Robolectric's screen is 320x470 dp
        load(new MopubBanner(), new UnifiedBannerParams(), mopub("banner", "width", 728));
        // 480 is over the 470 dp height, as 728 was over the 320 dp width, so both banners fail
        // with IncorrectAdunit.
        load(new MopubBanner(), new UnifiedBannerParams(), mopub("banner", "height", 480));
        load(new MopubRewarded(), new UnifiedRewardedParams(), mopub("rewarded", "type", "video"));
        // The empty ad unit id, which subscribeRewardedListener refuses, meets InternalError;
        // showing the unloaded ad then fails.
        load(new MopubRewarded(), new UnifiedRewardedParams(), mopub("", "type", "rewarded")).show(activity, callback);
        new MopubInterstitial().show(activity, callback);
        assertEquals(List.of("onAdLoadFailed(IncorrectAdunit)", "onAdLoadFailed(IncorrectAdunit)", "onAdLoadFailed(IncorrectAdunit)",
                "onAdLoadFailed(InternalError)", "onAdShowFailed()", "onAdShowFailed()"), calls);
    }

    @Test
    public void mopubShowWaitsForTheUsersConsentAndReportsToItsAdUnitOnly() throws Exception {
        // Puts a new PersonalInfoManager into MoPub's static field by reflection, in place of the
        // one answerConsent granted to, so show has to wait again.
        Field manager = MoPub.class.getDeclaredField("personalInfoManager");
        manager.setAccessible(true);
        manager.set(null, new PersonalInfoManager());
        MopubRewarded first = load(new MopubRewarded(), new UnifiedRewardedParams(), mopub("first", "type", "rewarded"));
        // A second ad unit on its own callback, to check that the shared MoPub listener routes by
        // id.
        new MopubRewarded().load(activity, new UnifiedRewardedParams(), mopub("second", "type", "rewarded"), host.callback("second"));
        first.show(activity, callback);
        assertEquals(List.of("onAdLoaded()"), calls);
        MoPub.getPersonalInformationManager().grantConsent();
        // Consent lets the held show play through the whole rewarded order.
        assertEquals(REWARDED, calls);
        assertEquals(List.of("onAdLoaded()"), host.calls.get("second"));
    }

    @Test
    public void mopubScreenStateReceiverFollowsTheAd() throws Exception {
        MopubBanner banner = load(new MopubBanner(), new UnifiedBannerParams(), mopub("banner", "type", null));
        // Steps: load, show, hide, Resumed and Paused while not visible, destroy; the receiver is
        // on only after show and after Resumed.
        assertEquals("-+-+--", receiverAfter(() -> { }, banner::onShow, banner::onHide,
                () -> banner.onAppStateChanged(activity, AppState.Resumed, callback, false),
                () -> banner.onAppStateChanged(activity, AppState.Paused, callback, false), banner::onDestroy));
        // MopubRewarded of the "interstitial" type, the default
        MopubRewarded interstitial = load(new MopubRewarded(), new UnifiedRewardedParams(), mopub("interstitial", "type", null));
        // Robolectric's activities share one base context: which one holds the receiver, it cannot tell
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // Here the receiver is on only after Resumed with the ad visible; show alone and Resumed
        // while hidden leave it off, and destroy removes it.
        assertEquals("---+-", receiverAfter(() -> { }, () -> interstitial.show(activity, callback),
                () -> interstitial.onAppStateChanged(next, AppState.Resumed, callback, false),
                () -> interstitial.onAppStateChanged(next, AppState.Resumed, callback, true), interstitial::onDestroy));
        // Index 0 is the banner's load report; indices 1 to 4 hold the rewarded order, finished
        // included despite the interstitial type.
        assertEquals(REWARDED, calls.subList(1, 5));
    }

    @Test
    public void flurryFailsOnAnEmptyAdSpaceAndExpiresOnlyWithItsActivityUnshown() throws Exception {
        // Empty ad space names fail both loads as NoFill, and showing the failed interstitial
        // gives onAdShowFailed.
        load(new FlurryBanner(), new UnifiedBannerParams(), new FlurryNetwork.RequestParams("", null));
        load(new FlurryInterstitial(), new UnifiedInterstitialParams(), new FlurryNetwork.RequestParams("", null))
                .show(activity, callback);
        FlurryInterstitial ad = load(new FlurryInterstitial(), new UnifiedInterstitialParams(), new FlurryNetwork.RequestParams("ad", null));
        // Destroying an activity other than the one it loaded on keeps the ad.
        ad.onAppStateChanged(Robolectric.buildActivity(Activity.class).setup().get(), AppState.Destroyed, callback, false);
        ad.onAppStateChanged(activity, AppState.Paused, callback, false);
        ad.onAppStateChanged(activity, AppState.Destroyed, callback, true);
        // Its own activity destroyed while hidden: onAdExpired.
        ad.onAppStateChanged(activity, AppState.Destroyed, callback, false);
        // The expired ad still shows, adding onAdShown and onAdClosed.
        ad.show(activity, callback);
        ad.onAppStateChanged(activity, AppState.Destroyed, callback, false);
        assertEquals(List.of("onAdLoadFailed(NoFill)", "onAdLoadFailed(NoFill)", "onAdShowFailed()", "onAdLoaded()", "onAdExpired()", "onAdShown()", "onAdClosed()"), calls);
        // A cleared weak reference means expiry even on Resumed.
        assertTrue(FlurryNetwork.shouldExpireOnAppStateChange(new WeakReference<>(null), activity, AppState.Resumed, false));
    }
}
