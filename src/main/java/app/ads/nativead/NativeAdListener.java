/*
 * Base native-ad listener whose click, impression, close and open callbacks each pass the listener
 * to the matching AdEventNotifier method; load results such as onAdLoaded and onAdFailedToLoad are
 * left to subclasses.
 */
package app.ads.nativead;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.fullscreen.callbacks.AdEventNotifier;
import ads.fullscreen.callbacks.FullScreenListener;

public abstract class NativeAdListener implements FullScreenListener<NativeAd> {
    @Override
    public void onAdClicked() {
        AdEventNotifier.notifyClicked(this);
    }

    @Override
    public void onAdImpression() {
        AdEventNotifier.notifyImpressed(this);
    }

    @Override
    public void onAdClosed() {
        AdEventNotifier.notifyClosed(this);
    }

    @Override
    public void onAdOpened() {
        AdEventNotifier.notifyOpened(this);
    }
}
