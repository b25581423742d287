/*
 * Preloads interstitial ads with an InterstitialLoadCallback, which then asks AdMobLoader and the
 * native AdManager to load. The two requireNonNull checks throw if the configuration lacks an
 * open-ad or native loader.
 */
package app.ads;

import app.ads.base.AdAction;
import app.ads.interstitial.InterstitialManager;

import java.util.Objects;

public class DeferredInitTask extends AdAction {
  public final AdManager adManager;

  public DeferredInitTask(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void run() {
    AdManager manager = adManager;
    Objects.requireNonNull(manager);
    InterstitialManager.getInstance().preloadAds(manager.application, new InterstitialLoadCallback(manager));
    Objects.requireNonNull(manager.getOpenAdLoader());
    Objects.requireNonNull(manager.getNativeAdLoader());
  }
}
