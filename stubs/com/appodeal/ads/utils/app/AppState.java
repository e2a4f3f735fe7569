// Stand-in for the Appodeal SDK.
package com.appodeal.ads.utils.app;

public enum AppState {
    Resumed,
    Paused,
    Destroyed
}
