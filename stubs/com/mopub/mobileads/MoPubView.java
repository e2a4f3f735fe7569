// Stand-in for the MoPub SDK.
package com.mopub.mobileads;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);
    }

    public final ScreenStateReceiver screenStateReceiver;
    private BannerAdListener listener;
    private String adUnitId;

    public MoPubView(Context context) {
        super(context);
        screenStateReceiver = new ScreenStateReceiver(context);
        setOnClickListener(view -> listener.onBannerClicked(this));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignored in this stub, whereas MoPub turns banner auto-refresh on or off.
     */
    public void setAutorefreshEnabled(boolean enabled) {
    }

    public void setKeywords(String keywords) {
    }

    public void setLocation(Location location) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike MoPub's network request, this stub reports the result synchronously and fails only
     * for an empty ad unit ID.
     */
    public void loadAd() {
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
        } else {
            listener.onBannerLoaded(this);
        }
    }

    public void destroy() {
        screenStateReceiver.unregister();
    }
}
