// Stand-in for the MoPub SDK.
package com.mopub.mobileads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenStateReceiver extends BroadcastReceiver {

    private Context context;

    ScreenStateReceiver(Context context) {
        register(context);
    }

    public void register(Context context) {
        unregister();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(this, filter);
        this.context = context;
    }

    public void unregister() {
        if (context != null) {
            context.unregisterReceiver(this);
            context = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
