/*
 * Manages interstitial ads on top of AdCacheManager, taking its unit configuration from AdManager.
 * Loads go through InterstitialAd.load with an InterstitialLoadCallbackAdapter. Shows flow from
 * showWithPlacementAndListener through showInternal into showInterstitial. loadAd and the adapter
 * share pendingCallback, so a caller that asks while a load is running gets that load's result.
 * showInternal wraps the caller's listener to add logging and loading-dialog timing.
 * showInterstitial attaches that wrapper to the ad through an InterstitialCallback and reports
 * each refusal as onAdShowFailed followed by onAdFinished(false).
 */
package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdManager;
import app.ads.LoadStatus;
import app.ads.XorDecoder;
import ads.fullscreen.callbacks.ActiveAdLoader;
import ads.fullscreen.callbacks.AdCacheManager;
import ads.fullscreen.callbacks.AdErrorInfo;
import ads.fullscreen.callbacks.InterstitialCallback;
import ads.fullscreen.callbacks.LoadCallback;
import ads.fullscreen.callbacks.AdHolder;
import ads.fullscreen.callbacks.ResultHolder;
import ads.fullscreen.callbacks.ShowState;
import h.v.a.a.thread.TaskScheduler;

import java.lang.ref.WeakReference;

public class InterstitialManager extends AdCacheManager {
    /**
     * Created when the class loads; getInstance returns this same object every time.
     */
    public static final InterstitialManager instance = new InterstitialManager();


    public static synchronized InterstitialManager getInstance() {
        return instance;
    }

    @Override
    public InterstitialConfig getLoaderConfig() {
        // Fetched from AdManager on each call, so a configuration change there is seen by the next
        // check; the methods below call this repeatedly rather than keeping a copy.
        return AdManager.instance.getAdLoader();
    }

    public boolean hasLoadedAd() {
        // True when either the primary or the fallback unit holds a loaded ad.
        return isAdLoaded(getLoaderConfig().primaryUnit) || isAdLoaded(getLoaderConfig().fallbackUnit);
    }

    public void preloadAds(Context context, InterstitialLoadListener listener) {
        // With neither unit configured there is nothing to load, so the listener gets a failure
        // with a null error.
        if (getLoaderConfig().primaryUnit == null && getLoaderConfig().fallbackUnit == null) {
            if (listener != null) {
                listener.onAdFailedToLoad(null);
            }
            return;
        }

        // Forwards only the first result of the two unit loads
        InterstitialLoadListener wrapper = new InterstitialLoadListener() {
            // Both unit loads share this wrapper, so the caller hears only the first result to
            // arrive. For example, if the primary fails before the fallback loads, the caller sees
            // only that failure and never the later success.
            public boolean called = false;

            @Override
            public void onAdFailedToLoad(AdErrorInfo error) {
                if (called) return;
                called = true;
                if (listener != null) listener.onAdFailedToLoad(error);
            }

            @Override
            public void onAdLoaded(ResultHolder<InterstitialAd> ad) {
                if (called) return;
                called = true;
                if (listener != null) listener.onAdLoaded(ad);
            }
        };

        // When both units exist both loads are started; the fallback does not wait for the primary
        // to fail.
        if (getLoaderConfig().primaryUnit != null) {
            loadAdWithCallback(context, getLoaderConfig().primaryUnit, wrapper);
        }
        if (getLoaderConfig().fallbackUnit != null) {
            loadAdWithCallback(context, getLoaderConfig().fallbackUnit, wrapper);
        }
    }

    public void showInterstitial(Activity activity, InterstitialShowRequest holder, InterstitialEventListener listener) {
        // Ads are disallowed globally, so the show is refused without touching any ad.
        if (!AdManager.instance.canShowAds()) {if (listener != null) {listener.onAdShowFailed(null);listener.onAdFinished(false);}return;}

        // Held weakly and read again before the show starts and before the application context is
        // taken.
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        // A show is attempted only when isExpired() is true and the activity is still reachable.
        // Otherwise, or when the request is null, control falls to the failure report at the end.
        if (isExpired() && activityRef.get() != null) {
            LoadStatus request1 = holder.request;
            if (request1 != null) {
                logLoadStart(activity, request1, holder.adUnitId);

                // When the ActiveAdLoader flag is set, the show is abandoned. The request's stored
                // error code is recorded through handleLoadResult, and the listener gets a
                // failure.
                if (ActiveAdLoader.loadingEnabled) {
                    handleLoadResult(activity, holder, holder.request.errorCode);
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    if (listener != null) {listener.onAdShowFailed(null);listener.onAdFinished(false);}
                    return;
                }

                // Status 0 is what loadAd sets when it starts a load, so a show attempt made
                // during a running load is logged through logLoadFailed.
                if (holder.request.status == 0) logLoadFailed(activity, request1, holder.adUnitId);

                InterstitialAd ad = (InterstitialAd) getAd(holder.request);
                // Showing needs both a cached ad object and a positive loaded check for the
                // request.
                boolean loaded = ad != null && isAdLoaded(holder.request);
                if (loaded && ad != null) {
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    // The listener hears onAdLoaded before show() is called, so this event arrives
                    // ahead of any full-screen callback.
                    if (listener != null) listener.onAdLoaded(new InterstitialAdResult(ad));

                    // The request's forceShow flag decides immersive mode.
                    ad.setImmersiveMode(holder.forceShow);

                    Context appContext = activityRef.get().getApplicationContext();
                    WeakReference<Context> contextRef = new WeakReference<>(appContext);

                    // The content callback is set before show() so that show, dismiss and failure
                    // events reach the wrapped listener. It gets only a weak reference to the
                    // application context, not the activity.
                    ad.setFullScreenContentCallback(new InterstitialCallback(this, listener, holder, contextRef));
                    ad.show(activityRef.get());
                } else {
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    // No usable ad. The stored error is recorded, a fresh preload for the same
                    // request is started so a later show can find an ad, and this attempt fails.
                    handleLoadResult(activity, holder, holder.request.errorCode);
                    preload(activityRef.get().getApplicationContext(), holder.request);
                    if (listener != null) {listener.onAdShowFailed(null);listener.onAdFinished(false);}
                }
                return;
            }
        }
        if (!isExpired()) XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        if (listener != null) {listener.onAdShowFailed(null);listener.onAdFinished(false);}
    }



    public void showWithPlacement(Activity activity, String placementName) {
        // Uses the config's reloadOnDismiss as the reload flag and passes no listener.
        showWithPlacementAndListener(activity, placementName, getLoaderConfig().reloadOnDismiss, null);
    }

    /**
     * Show an interstitial using placement name; prefers a loaded primary unit, then a loaded fallback unit,
     * otherwise the primary unit
     */
    public void showWithPlacementAndListener(Activity activity, String placementName, boolean enableReload, InterstitialEventListener listener) {
        if (isAdLoaded(getLoaderConfig().primaryUnit)) {
            showInternal(activity, new InterstitialShowRequest(getLoaderConfig().primaryUnit, placementName, false, enableReload), listener);
        } else if (isAdLoaded(getLoaderConfig().fallbackUnit)) {
            showInternal(activity, new InterstitialShowRequest(getLoaderConfig().fallbackUnit, placementName, false, enableReload), listener);
        } else {
            // Neither unit is loaded, but the request still targets the primary unit, so the
            // attempt goes through the normal failure handling for that unit.
            showInternal(activity, new InterstitialShowRequest(getLoaderConfig().primaryUnit, placementName, false, enableReload), listener);
        }
    }

    public void showInternal(Activity activity, InterstitialShowRequest holder, InterstitialEventListener listenerInternal) {
        // Unlike showInterstitial, this refusal reports only onAdFinished(false) and no
        // onAdShowFailed.
        if (!AdManager.instance.canShowAds()) {if (listenerInternal != null) listenerInternal.onAdFinished(false);return;}

        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        // retryCount selects the show mode below. 0 shows directly. 1 with a dialog shows the
        // dialog before the ad. 2 with a dialog shows the dialog after a successful ad, before
        // finish is reported. Any other value, or a missing dialog, shows directly.
        final int retryCount = holder.retryCount;

        // Wraps the caller's listener: the manager does its own bookkeeping first, then passes
        // each event on, with null-checks so the caller's listener may be null.
        final InterstitialEventListener listener = new InterstitialEventListener() {
            @Override
            public void onAdFinished(boolean success) {
                // For example, retryCount 2 with a dialog and success true shows the dialog and
                // delays the report by timeoutMillis through DismissDialogRunnable. Any other
                // combination reports at once.
                if (retryCount != 2 || holder.loadingDialog == null || !success) {
                    if (listenerInternal != null) listenerInternal.onAdFinished(success);
                } else {
                    // Show the dialog and report the result after the timeout
                    holder.loadingDialog.show();
                    TaskScheduler.getInstance().postDelayed(new DismissDialogRunnable(holder, listenerInternal, success), holder.timeoutMillis);
                }
            }

            @Override
            public void onAdShowFailed(AdErrorInfo error) {
                // A null error is recorded with code -1.
                InterstitialManager.this.handleLoadResult(AdManager.instance.getContext(), holder, error == null ? -1 : error.errorCode);
                if (listenerInternal != null) {
                    listenerInternal.onAdShowFailed(error);
                }
            }

            @Override
            public void onAdLoaded(@NonNull ResultHolder<InterstitialAd> result) {
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                if (listenerInternal != null) listenerInternal.onAdLoaded(result);
            }

            @Override
            public void onAdClicked() {
                // A click is logged with the request and unit id before the caller is told.
                InterstitialManager.this.logRequest(AdManager.instance.getContext(), holder.request, holder.adUnitId);
                if (listenerInternal != null) listenerInternal.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                if (listenerInternal != null) listenerInternal.onAdClosed();
            }

            @Override
            public void onAdImpression() {
                if (listenerInternal != null) listenerInternal.onAdImpression();
            }

            @Override
            public void onAdShowed() {
                // The show is logged through logLoadSuccess before the caller hears onAdShowed.
                InterstitialManager.this.logLoadSuccess(AdManager.instance.getContext(), holder.request, holder.adUnitId);
                if (listenerInternal != null) listenerInternal.onAdShowed();
            }
        };

        if (retryCount == 0) {
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            showInterstitial(activityRef.get(), holder, listener);
            return;
        } else if (retryCount == 1 && holder.loadingDialog != null) {
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            // The interval check is shortened by the dialog timeout, because the ad appears that
            // much later. For example, with intervalMillis 30000 and timeoutMillis 2000 the check
            // is isExpiredAfter(28000). If it fails, both failure callbacks fire.
            if (!isExpiredAfter(getConfig().intervalMillis - holder.timeoutMillis)) {if (listenerInternal != null) {listenerInternal.onAdShowFailed(null);listenerInternal.onAdFinished(false);}return;}
            if (isAdLoaded(holder.request)) {
                // Show the dialog first, the ad follows after the timeout
                holder.loadingDialog.show();
                // The ad itself is handed to ShowAdRunnable, posted with the dialog timeout as its
                // delay. It receives both the wrapped and the caller's listener.
                TaskScheduler.getInstance().postDelayed(new ShowAdRunnable(this, holder, activityRef, activity, listener, listenerInternal), holder.timeoutMillis);
            } else {
                // Without a loaded ad no dialog is shown, and the normal show path reports the
                // failure.
                showInterstitial(activityRef.get(), holder, listener);
            }
            return;
        } else if (retryCount == 2 && holder.loadingDialog != null) {
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            // Without a loaded ad the dialog is skipped. With one, control falls through to the
            // same direct show, and the dialog comes later from the wrapper's onAdFinished.
            if (!isAdLoaded(holder.request)) {
                showInterstitial(activityRef.get(), holder, listener);
                return;
            }
        }
        showInterstitial(activityRef.get(), holder, listener);
    }


    @Override
    public int getAdType() {
        return 2;
    }


    @Override
    public void loadAd(final Context context, final ShowState state, @Nullable LoadCallback listener) {
        // Both casts assume the caller passes an InterstitialRequest, as createLoader builds, and
        // an InterstitialLoadListener or null. Any other type throws ClassCastException.
        InterstitialRequest interstitialRequest = (InterstitialRequest) state;
        InterstitialLoadListener interstitialLoadListener = (InterstitialLoadListener) listener;
        AdManager adManager = AdManager.instance;
        // The load is refused when ads are disallowed or no context is given, and the listener
        // gets a null error.
        if (!adManager.canShowAds() || context == null) {
            if (listener != null) listener.onAdFailedToLoad(null);
            return;
        }

        WeakReference<Context> contextRef = new WeakReference<>(context.getApplicationContext());
        if (contextRef.get() == null) {
            if (listener != null) listener.onAdFailedToLoad(null);
            return;
        }

        if (adManager.isAdsEnabled()) {
            interstitialRequest.request.adUnitId = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        }

        // The load interval ends up as 3,000,000 ms, that is 50 minutes, whether or not a loader
        // config exists.
        interstitialRequest.request.loadIntervalMillis = (getLoaderConfig() != null)
                ? 3000000L
                : 3000000L;

        String name = interstitialRequest.request.adUnitId;
        // A null or empty unit id fails the load before any locking or network work.
        if (TextUtils.isEmpty(name)) {
            if (listener != null) listener.onAdFailedToLoad(null);
            return;
        }

        // The checks and the status change happen together under one lock. Two loadAd calls on the
        // same request therefore cannot both pass the checks and both start a load.
        synchronized (lock) {
            // A request marked as shown skips reuse and always starts a new load; the flag is then
            // cleared.
            if (!interstitialRequest.shown) {
                if (isAdValid(interstitialRequest.request)) {
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    if (listener != null) listener.onAdLoaded(new InterstitialAdResult((InterstitialAd) getAd(interstitialRequest.request)));
                    return;
                }
                if (interstitialRequest.request.status == 0) {
                    // A load is already running; its result goes to this listener
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    // Only one waiting listener is kept, so a second caller during the same load
                    // replaces the earlier one.
                    pendingCallback = listener;
                    return;
                }
            }
            interstitialRequest.request.setStatus(0);
            interstitialRequest.shown = false;
        }

        cancelPendingLoad(interstitialRequest.request);

        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        // Sets the HTTP timeout to 60 seconds.
        AdRequest adRequest = new AdRequest.Builder()
                .setHttpTimeoutMillis(60000)
                .build();
        // Built from the application context, the request and the cast listener. The adapter then
        // also forwards the result to any pendingCallback.
        AdLoadCallback<InterstitialAd> loadCallback = createLoadCallback(contextRef.get(), interstitialRequest, interstitialLoadListener);
        // Records the load start time in epoch milliseconds.
        interstitialRequest.request.totalLoads = System.currentTimeMillis();

        InterstitialAd.load(contextRef.get(), interstitialRequest.request.adUnitId, adRequest,
                new InterstitialLoadCallbackAdapter(this, loadCallback) );

    }

    @Override
    public AdHolder createLoader(LoadStatus request, boolean showImmediately) {
        // Builds the InterstitialRequest that loadAd later casts its state argument to.
        return new InterstitialRequest(request, showImmediately);
    }


}
