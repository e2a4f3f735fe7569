// Stand-in for the Appodeal SDK.
package com.appodeal.ads.unified;

public class UnifiedRewardedParams {
}
