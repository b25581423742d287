/*
 * Holds the manager, activity and callback given by ActivityLifecycleHandler, so a failed UMP
 * update still reaches startConsentFlow.
 */
package app.ads;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Continues with the consent flow when the consent information update fails.
 */
public final class ConsentFailureCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {
  public final AdManager adManager;
  public final Activity activity;
  public final ResultCallback callback;

  public ConsentFailureCallback(AdManager adManager, Activity activity, ResultCallback callback) {
    this.adManager = adManager;
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public final void onConsentInfoUpdateFailure(FormError t) {
    AdManager manager = adManager;
    manager.startConsentFlow(activity, manager.application, callback);
  }
}
