/*
 * Default SubCallback for AdResult: each show event overridden here is delegated to the matching
 * static AdNotifier method along with this listener, while onAdFinished is left to subclasses.
 */
package app.ads.wrapper;

import ads.fullscreen.callbacks.AdErrorInfo;
import ads.fullscreen.callbacks.AdNotifier;
import ads.fullscreen.callbacks.ResultHolder;
import ads.fullscreen.callbacks.SubCallback;

public abstract class FullScreenAdListener implements SubCallback<AdResult> {
    @Override
    public void onAdShowFailed(AdErrorInfo event) {
        AdNotifier.notifyShowFailed(this, event);
    }

    @Override
    public void onAdLoaded(ResultHolder<AdResult> result) {
        AdNotifier.notifyLoaded(this, result);
    }

    @Override
    public void onAdClicked() {
        AdNotifier.notifyClicked(this);
    }

    @Override
    public void onAdClosed() {
        AdNotifier.notifyClosed(this);
    }

    @Override
    public void onAdImpression() {
        AdNotifier.notifyImpression(this);
    }

    @Override
    public void onAdShowed() {
        AdNotifier.notifyShowed(this);
    }

}
