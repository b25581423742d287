/*
 * Receives interstitial load results for AdManager: failures go unchanged to the optional
 * listener, while a loaded ad is wrapped as AdResult type 1 in an AppOpenAdHolder, stored as the
 * manager's currentAd, then forwarded.
 */
package app.ads.wrapper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.fullscreen.callbacks.AdErrorInfo;
import ads.fullscreen.callbacks.LoadCallback;
import ads.fullscreen.callbacks.ResultHolder;
import app.ads.interstitial.InterstitialLoadListener;

public class InterstitialLoadCallback extends InterstitialLoadListener {
    public final AdManager manager;
    public final LoadCallback listener;

    public InterstitialLoadCallback(AdManager manager, LoadCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(AdErrorInfo error) {
        if (listener != null) {
            listener.onAdFailedToLoad(error);
        }
    }

    @Override
    public void onAdLoaded(ResultHolder<InterstitialAd> result) {
        // Type 1 tags the interstitial variant; the holder class is shared with app-open loads, so
        // listeners receive one result type.
        AppOpenAdHolder holder = new AppOpenAdHolder(new AdResult(1, result.value));
        manager.currentAd = holder;
        if (listener != null) {
            listener.onAdLoaded(holder);
        }
    }
}
