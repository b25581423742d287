/*
 * Polls on the given handler every 500 ms until ads are ready or timeoutMs has passed since
 * startTime, then runs target. Readiness depends on whether AdManager has an ad unit id. If it
 * does, AdManager must be able to show an ad, and either the app-open config has no unit or
 * InterstitialManager has a loaded ad. If it does not, each configured primary and fallback
 * interstitial unit must be loaded, with a null unit counting as ready.
 */
package app.lifecycle;

import android.os.Handler;

import app.ads.DeferredInitTask;
import app.ads.base.AdAction;
import app.ads.interstitial.InterstitialManager;
import app.ads.wrapper.AdManager;

public class PollingRunnable implements Runnable {
    public final AdAction target;
    public final long startTime;
    public final int timeoutMs;
    public final Handler handler;

    public PollingRunnable(AdAction target, long startTime, int timeoutMs, Handler handler) {
        this.target = target;
        this.startTime = startTime;
        this.timeoutMs = timeoutMs;
        this.handler = handler;
    }

    @Override
    public void run() {
        boolean adReady;

        if (AdManager.getInstance().hasAdUnitId()) {
            adReady = AdManager.getInstance().canShowAd()
                    && (((DeferredInitTask) target).adManager.getAppOpenConfig().adUnit == null || InterstitialManager.getInstance().hasLoadedAd());
        } else {
            InterstitialManager mgr = InterstitialManager.getInstance();
            adReady = (mgr.getLoaderConfig().primaryUnit == null || mgr.isAdLoaded(mgr.getLoaderConfig().primaryUnit))
                    && (mgr.getLoaderConfig().fallbackUnit == null || mgr.isAdLoaded(mgr.getLoaderConfig().fallbackUnit));
        }

        if (adReady) {
            target.run();
        } else {
            // startTime must come from System.currentTimeMillis. For example, with startTime 10000
            // and timeoutMs 3000, a check at 12800 reposts, and a check at 13100 runs target even
            // though ads are not ready.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed >= timeoutMs) {
                target.run();
            } else {
                handler.postDelayed(this, Constants.POLLING_INTERVAL_MS);
            }
        }
    }
}
