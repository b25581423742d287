package app.ads;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zzbg;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzct;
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
        if (zzc.zza(act).zzb().canRequestAds()) {
            formListener.onConsentFormDismissed(null);
        } else {
            zzbq consentForm = zzc.zza(act).zzc();
            zzct.zza();
            consentForm.zzb(new zzbg(act, formListener), listener::onConsentFormDismissed);
        }
    }
}
