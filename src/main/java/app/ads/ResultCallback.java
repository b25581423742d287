/*
 * One link of a callback chain: each dispatch does its own work and then forwards the same result
 * to next, so a result travels down the whole chain.
 */
package app.ads;

import app.ads.appopen.AppOpenManager;
import app.lifecycle.BaseApplication;

public final class ResultCallback {
  public final AdManager adManager;
  public final ResultCallback next;
  public final BaseApplication context;

  public ResultCallback(AdManager adManager, ResultCallback next, BaseApplication context) {
    this.adManager = adManager;
    this.next = next;
    this.context = context;
  }

  public final void dispatch(ConsentResult consentResult) {
    AdManager manager = adManager;
    ResultCallback next = this.next;
    BaseApplication context = this.context;
    if (!manager.canShowAds()) {
      if (next != null) {
        next.dispatch(consentResult);
      }
      return;
    }
    // Registers the app-open ad unit before forwarding, which needs getAppOpenConfig to be
    // non-null; when ads may not be shown, the result is forwarded without registering.
    AppOpenManager.INSTANCE.register(context, manager.getAppOpenConfig().adUnit);
    if (next != null) {
      next.dispatch(consentResult);
    }
  }
}
