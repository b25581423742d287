/*
 * Receives Mobile Ads completion from startConsentFlow and passes the status on as a completed
 * ConsentResult.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Objects;

public final class InitializationListener implements OnInitializationCompleteListener {
  public final AdManager adManager;
  public final ResultCallback callback;

  public InitializationListener(AdManager adManager, ResultCallback callback) {
    this.adManager = adManager;
    this.callback = callback;
  }

  @Override
  public final void onInitializationComplete(InitializationStatus status) {
    AdManager manager = adManager;
    ResultCallback cb = callback;
    Objects.requireNonNull(manager);
    // With a null callback there is no chain to notify, so completion is dropped.
    if (cb != null) {
      cb.dispatch(new ConsentResult(true, true, status));
    }
  }
}
