/*
 * Base listener for interstitial show events. It forwards each show-related callback to the
 * matching static AdNotifier method, passing this listener and any error or loaded result.
 * Subclasses can override single events and call super to keep the shared notification.
 */
package app.ads.interstitial;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.fullscreen.callbacks.AdErrorInfo;
import ads.fullscreen.callbacks.AdNotifier;
import ads.fullscreen.callbacks.ResultHolder;
import ads.fullscreen.callbacks.SubCallback;

public abstract class  InterstitialEventListener implements  SubCallback<InterstitialAd> {
   @Override
   public void onAdShowFailed(AdErrorInfo error) {AdNotifier.notifyShowFailed(this, error);}
   @Override
   public void onAdLoaded(ResultHolder<InterstitialAd> ad) {AdNotifier.notifyLoaded(this, ad);}
   @Override
   public void onAdClicked() {AdNotifier.notifyClicked(this);}
   @Override
   public void onAdClosed() {AdNotifier.notifyClosed(this);}
   @Override
   public void onAdImpression() {AdNotifier.notifyImpression(this);}
   @Override
   public void onAdShowed() {AdNotifier.notifyShowed(this);}
}
