/*
 * Runs on the UMP success path started by ActivityLifecycleHandler; its one listener carries the
 * stored activity and callback on to startConsentFlow.
 */
package app.ads;

import android.app.Activity;

import com.google.android.ump.UserMessagingPlatform;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

import java.util.Objects;

/**
 * Shows the consent form if one is required once the consent information is updated,
 * then continues with the consent flow.
 */
public final class ConsentSuccessCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final AdManager adManager;
    public final Activity activity;
    public final ResultCallback callback;

    public ConsentSuccessCallback(AdManager adManager, Activity activity, ResultCallback callback) {
        this.adManager = adManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        AdManager manager = adManager;
        Activity act = activity;
        ResultCallback cb = callback;
        Objects.requireNonNull(manager);
        ConsentFormLoadListener formListener = new ConsentFormLoadListener(manager, act, cb);
        ConsentForm.OnConsentFormDismissedListener listener = formListener;
        // If ads may already be requested, the form is skipped and the listener is called directly
        // with a null error.
        if (UserMessagingPlatform.getConsentInformation(act).canRequestAds()) {
            formListener.onConsentFormDismissed(null);
        } else {
            // Otherwise UMP loads and shows the form when one is required, and calls the listener
            // once it is dismissed or found not to be needed.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(act, listener);
        }
    }
}
