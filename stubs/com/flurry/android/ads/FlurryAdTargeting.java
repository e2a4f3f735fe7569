// Stand-in for Flurry's ads SDK.
package com.flurry.android.ads;

public class FlurryAdTargeting {
}
