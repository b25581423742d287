/*
 * Loads and shows app-open ads through the shared AdCacheManager machinery, taking its unit
 * settings from AdManager's app-open config. loadAd either hands back an ad that is already valid,
 * parks the caller's listener behind a load that is running, or starts a fresh AppOpenAd load.
 * Once that load ends, the result goes to the listener from createLoadCallback and then to any
 * parked listener. showAdWithPolicy shows only an ad that getAd and isAdLoaded both report, and
 * otherwise sends the failure pair to its listener.
 */
package app.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.fullscreen.callbacks.AdCacheManager;
import ads.fullscreen.callbacks.AdHolder;
import ads.fullscreen.callbacks.InterstitialCallback;
import ads.fullscreen.callbacks.LoadCallback;
import ads.fullscreen.callbacks.ResultHolder;
import ads.fullscreen.callbacks.ShowState;
import ads.fullscreen.callbacks.SubCallback;
import app.ads.AdManager;
import app.ads.LoadStatus;

import java.lang.ref.WeakReference;

/**
 * Loads and shows app-open ads, in the way InterstitialManager does for interstitials.
 */
public class AppOpenManager extends AdCacheManager {
    /**
     * The one instance that callers share, so the lock, the parked listener and the stored ads are
     * common to all of them.
     */
    public static final AppOpenManager INSTANCE = new AppOpenManager();

    @Override
    public AppOpenConfig getLoaderConfig() {
        return AdManager.instance.getAppOpenConfig();
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public AdHolder createLoader(LoadStatus request, boolean tryLoad) {
        // Each load state gets a fresh AdHolder that carries the tryLoad flag given by the caller.
        return new AdHolder(request, tryLoad);
    }

    /** Preloads the app-open unit of the settings. */
    public void start(Context context, AppOpenConfig settings) {
        // With null settings, nothing is preloaded.
        if (settings != null) {
            register(context, settings.adUnit);
        }
    }

    /** Preloads the given unit once the ad service is ready. */
    public void register(Context context, LoadStatus unit) {
        if (unit != null) {
            // Passes no listener, so this preload tells nobody when it ends.
            loadAdWithCallback(context, unit, null);
        }
    }

    @Override
    public void loadAd(Context context, ShowState state, @Nullable LoadCallback listener) {
        AdHolder holder = (AdHolder) state;
        // Fails at once, with a null error, when ads are off, there is no context or the unit id
        // is empty.
        if (!AdManager.instance.canShowAds() || context == null || TextUtils.isEmpty(holder.request.adUnitId)) {
            if (listener != null) listener.onAdFailedToLoad(null);
            return;
        }
        // Checking and marking the status under one lock keeps two callers from both starting a
        // load for the same unit.
        synchronized (lock) {
            // A holder whose ad was already shown skips the reuse checks and always loads anew.
            if (!holder.shown) {
                if (isAdValid(holder.request)) {
                    if (listener != null) listener.onAdLoaded(new ResultHolder<>(getAd(holder.request)));
                    return;
                }
                // Status 0 means a load is running. pendingCallback is a single field, so a newer
                // waiting listener replaces an older one.
                if (holder.request.status == 0) {
                    // A load is already running; its result goes to this listener
                    pendingCallback = listener;
                    return;
                }
            }
            // The status is set to 0 before the lock is released, so any later caller sees this
            // load as running.
            holder.request.setStatus(0);
            holder.shown = false;
        }
        cancelPendingLoad(holder.request);
        // The application context is used so that the load does not keep the calling activity
        // alive.
        final AdLoadCallback<AppOpenAd> loadCallback = createLoadCallback(context.getApplicationContext(), holder, listener);
        AppOpenAd.load(context.getApplicationContext(), holder.request.adUnitId, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        loadCallback.onAdLoaded(ad);
                        // The parked listener is cleared before it is called, so it hears the
                        // result only once.
                        LoadCallback pending = (LoadCallback) pendingCallback;
                        pendingCallback = null;
                        if (pending != null) pending.onAdLoaded(new ResultHolder<>(ad));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        loadCallback.onAdFailedToLoad(error);
                        failPendingCallback(error);
                    }
                });
    }

    /** Shows the loaded ad of the request's unit; without one, reports that nothing was shown. */
    public void showAdWithPolicy(Activity activity, AppOpenRequest request, SubCallback listener) {
        AppOpenAd ad = (AppOpenAd) getAd(request.request);
        // All four conditions must hold. Otherwise the listener hears onAdShowFailed(null) and
        // then onAdFinished(false), and nothing is shown.
        if (activity == null || !AdManager.instance.canShowAds() || ad == null || !isAdLoaded(request.request)) {
            if (listener != null) {
                listener.onAdShowFailed(null);
                listener.onAdFinished(false);
            }
            return;
        }
        if (listener != null) listener.onAdLoaded(new ResultHolder<>(ad));
        // The content callback holds only a weak reference to the application context, so it never
        // keeps a screen alive.
        ad.setFullScreenContentCallback(new InterstitialCallback(this, listener, request,
                new WeakReference<>(activity.getApplicationContext())));
        ad.show(activity);
    }
}
