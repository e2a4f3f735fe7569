// Stand-in for the MoPub SDK.
package com.mopub.common.privacy;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoManager {

    public interface ConsentDialogListener {
        void onConsentDialogLoaded();
    }

    public interface ConsentStatusChangeListener {
        void onConsentStateChange();
    }

    private final List<ConsentStatusChangeListener> listeners = new ArrayList<>();
    private boolean answered;

    public boolean shouldShowConsentDialog() {
        return !answered;
    }

    public void loadConsentDialog(ConsentDialogListener listener) {
        listener.onConsentDialogLoaded();
    }

    /**
     * Shows nothing in this stub, whereas MoPub opens its consent dialog.
     */
    public void showConsentDialog() {
    }

    public void grantConsent() {
        answered = true;
        for (ConsentStatusChangeListener listener : new ArrayList<>(listeners)) {
            listener.onConsentStateChange();
        }
    }

    public void subscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
        listeners.add(listener);
    }

    public void unsubscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
        listeners.remove(listener);
    }
}
