/*
 * Carries a Flurry request's ad space name and targeting, and judges whether a full-screen ad,
 * loaded on a given activity, should expire when the app's state changes.
 */
package com.appodeal.ads.adapters.flurry;

import android.app.Activity;

import com.appodeal.ads.utils.app.AppState;
import com.flurry.android.ads.FlurryAdTargeting;

import java.lang.ref.WeakReference;

public class FlurryNetwork {

    public static final class RequestParams {
        public final String adSpaceName;
        public final FlurryAdTargeting adTargeting;

        public RequestParams(String adSpaceName, FlurryAdTargeting adTargeting) {
            this.adSpaceName = adSpaceName;
            this.adTargeting = adTargeting;
        }
    }

    // A full-screen ad belongs to the activity it was loaded on, and expires with it
    public static boolean shouldExpireOnAppStateChange(
            WeakReference<Activity> weakActivity, Activity activity, AppState state, boolean visible) {
        if (visible || weakActivity == null) return false;
        Activity loadedActivity = weakActivity.get();
        // Expires if the loading activity has been garbage-collected, or if that very instance is
        // the one now being destroyed; destroying any other activity keeps the ad.
        return loadedActivity == null || (state == AppState.Destroyed && loadedActivity == activity);
    }
}
