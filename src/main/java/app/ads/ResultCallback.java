package app.ads;

import app.ads.appopen.AppOpenManager;
import app.lifecycle.DeviceInfo;

public final class ResultCallback {
  public final AdManager adManager;
  public final ResultCallback next;
  public final DeviceInfo context;

  public ResultCallback(AdManager adManager, ResultCallback next, DeviceInfo context) {
    this.adManager = adManager;
    this.next = next;
    this.context = context;
  }

  public final void dispatch(ConsentResult consentResult) {
    AdManager manager = adManager;
    ResultCallback next = this.next;
    DeviceInfo context = this.context;
    if (!manager.canShowAds()) {
      if (next != null) {
        next.dispatch(consentResult);
      }
      return;
    }
    AppOpenManager.INSTANCE.register(context, manager.getAppOpenConfig().adUnit);
    if (next != null) {
      next.dispatch(consentResult);
    }
  }
}
