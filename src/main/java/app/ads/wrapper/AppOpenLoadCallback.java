/*
 * Receives app-open load results for AdManager: failures pass straight to the optional listener,
 * while a successful load is wrapped as AdResult type 2, cached in the manager's currentAd, then
 * forwarded.
 */
package app.ads.wrapper;

import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.fullscreen.callbacks.AdErrorInfo;
import ads.fullscreen.callbacks.LoadCallback;
import ads.fullscreen.callbacks.ResultHolder;

public class AppOpenLoadCallback extends app.ads.appopen.AppOpenLoadListener {
    public final AdManager manager;
    public final LoadCallback listener;

    public AppOpenLoadCallback(AdManager manager, LoadCallback listener) {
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
    public void onAdLoaded(ResultHolder<AppOpenAd> result) {
        AppOpenAdHolder holder = new AppOpenAdHolder(new AdResult(2, result.value));
        // Stored before notifying, so the listener already sees it as currentAd; a null listener
        // still updates the cache.
        manager.currentAd = holder;
        if (listener != null) {
            listener.onAdLoaded(holder);
        }
    }
}
