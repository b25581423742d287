/*
 * Resumes the consent flow once the UMP consent form is dismissed, by calling startConsentFlow
 * with the stored activity and callback.
 */
package app.ads;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormLoadListener implements ConsentForm.OnConsentFormDismissedListener {
  public final AdManager adManager;
  public final Activity activity;
  public final ResultCallback callback;

  public ConsentFormLoadListener(AdManager adManager, Activity activity, ResultCallback callback) {
    this.adManager = adManager;
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public final void onConsentFormDismissed(FormError t) {
    AdManager manager = adManager;
    manager.startConsentFlow(activity, manager.application, callback);
  }
}
