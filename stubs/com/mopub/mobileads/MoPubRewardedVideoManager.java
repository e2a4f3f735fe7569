// Stand-in for the MoPub SDK.
package com.mopub.mobileads;

import android.location.Location;

public class MoPubRewardedVideoManager {

    public static class RequestParameters {
        public RequestParameters(String keywords, String userDataKeywords, Location location, String customerId) {
        }
    }
}
