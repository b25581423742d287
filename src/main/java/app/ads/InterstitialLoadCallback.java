/*
 * Reacts to the interstitial preload started by DeferredInitTask. Whether the load fails or
 * succeeds, it asks AdMobLoader and the native AdManager to load all their ads, with shared no-op
 * runnables as completion actions, so those loads wait for the interstitial attempt to finish.
 */
package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.admob.AdMobLoader;
import ads.fullscreen.callbacks.AdErrorInfo;
import ads.fullscreen.callbacks.ResultHolder;
import app.ads.interstitial.InterstitialLoadListener;


public class InterstitialLoadCallback extends InterstitialLoadListener {
  public InterstitialLoadCallback(AdManager adManager) {}

  @Override
  public void onAdFailedToLoad(AdErrorInfo adErrorInfo) {
    AdMobLoader.instance.loadAllThen(NoOpRunnableB.instance);
    app.ads.nativead.AdManager.instance.loadAllThen(NoOpRunnableC.instance);
  }

  @Override
  public void onAdLoaded(ResultHolder<InterstitialAd> resultHolder) {
    AdMobLoader.instance.loadAllThen(NoOpRunnableA.instance);
    app.ads.nativead.AdManager.instance.loadAllThen(NoOpRunnableD.instance);
  }
}
