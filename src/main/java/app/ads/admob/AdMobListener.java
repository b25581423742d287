/*
 * Base listener for banner AdView events that forwards click, impression, open and close callbacks
 * to AdEventNotifier, passing itself. The class is abstract, so subclasses supply the remaining
 * listener methods.
 */
package app.ads.admob;

import com.google.android.gms.ads.AdView;

import ads.fullscreen.callbacks.AdEventNotifier;
import ads.fullscreen.callbacks.FullScreenListener;

public abstract class AdMobListener implements FullScreenListener<AdView> {

    @Override
    public void onAdClicked() {
        AdEventNotifier.notifyClicked(this);
    }

    @Override
    public void onAdImpression() {
        AdEventNotifier.notifyImpressed(this);
    }

    @Override
    public void onAdOpened() {
        AdEventNotifier.notifyOpened(this);
    }

    @Override
    public void onAdClosed() {
        AdEventNotifier.notifyClosed(this);
    }
}
