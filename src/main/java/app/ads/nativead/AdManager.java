/*
 * Loads Google native ads through AdLoader and hands them to NativeAdListener callbacks, keyed by
 * the tag string on each container view. loadAdWithCallback is the main path: it registers the
 * request and listener under the view key, reuses a still-valid cached ad when caching is on, and
 * otherwise marks the request loading (status 0) and starts an AdLoader wired to two anonymous
 * callbacks. Those callbacks look up the request's current key, record status 1 (loaded) or 2
 * (failed), store the ad, and notify either the listener registered for the key or the direct
 * listener, depending on cacheEnabled. showAd, refreshAd and destroyAd act on a container by its
 * tag to re-key, reload or release its ad. The inherited maps are touched under lock or this.
 */
package app.ads.nativead;

import android.view.View;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.ads.LoadStatus;
import app.ads.XorDecoder;
import ads.fullscreen.callbacks.AdItem;
import ads.fullscreen.callbacks.AdLoadException;
import ads.fullscreen.callbacks.AdManagerBase;
import ads.fullscreen.callbacks.ChainedAdListener;
import ads.fullscreen.callbacks.ContainerState;
import ads.fullscreen.callbacks.FullScreenListener;
import ads.fullscreen.callbacks.LoadCallback;
import ads.fullscreen.callbacks.ShowState;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

public class AdManager extends AdManagerBase {

    /**
     * Shared instance; separate from app.ads.AdManager.instance, which supplies the config, the
     * application Context and the canShowAds/isAdsEnabled checks used throughout.
     */
    @SuppressLint("StaticFieldLeak")
    public static final AdManager instance = new AdManager();
    public HashMap<LoadStatus, NativeAd.OnNativeAdLoadedListener> loadedListeners = new HashMap<>();

    @Override
    public int getAdType() {
        return 3;
    }

    /**
     * Read on every call from the core manager's config, so a replaced config takes effect on the
     * next check of cacheEnabled or nativeAdOptions.
     */
    @Override
    public NativeAdConfig getLoaderConfig() {
        return app.ads.AdManager.instance.getConfig().nativeConfig;
    }

    /**
     * Bridges the base-class signature to loadAdWithCallback; the casts throw ClassCastException
     * if given a request or listener of another type.
     */
    @Override
    public void loadAd(Context context, ShowState request, @Nullable LoadCallback listener) {
        loadAdWithCallback(context, (NativeAdRequest) request, (NativeAdListener) listener);
    }

    /**
     * Loads a single ad for an AdSlot using NativeAdEventForwarder and NativeAdLoadListener as
     * callbacks. Any failed precondition (ads not showable, null slot, missing request or empty ad
     * unit id) ends in onAdFailedToLoad(null) at the bottom.
     */
    @Override
    public void loadItem(AdItem item, @Nullable FullScreenListener listener) {
        AdSlot placement = (AdSlot) item;
        app.ads.AdManager core = app.ads.AdManager.instance;
        if (core.canShowAds() && placement != null) {
            LoadStatus request = placement.request;
            if (request != null && !TextUtils.isEmpty(request.adUnitId)) {
                if (core.isAdsEnabled()) {
                    // When ads are enabled the request's ad unit id is overwritten with
                    // XorDecoder's result before anything uses it.
                    placement.request.adUnitId = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                }
                NativeAd nativeAd = (NativeAd) getCachedAd(placement.request, "");
                // A valid cached ad ends the call without a network load; the current loader is
                // only re-notified when the slot does not show after load, canLoad is false and
                // the stored status is 1 (loaded).
                if (getLoaderConfig().cacheEnabled && nativeAd != null && !isRequestExpired(placement.request)) {
                    if (!placement.showAfterLoad && !canLoad(placement.request, "") && getLoadStatus(placement.request, "") == 1 && !isRequestExpired(placement.request) && getCurrentLoader() != null) {
                        ((NativeAdListener) getCurrentLoader()).onAdLoaded(new NativeAdWrapper(nativeAd));
                    }
                    return;
                }
                // Reset to -1 so an error code from an earlier attempt does not carry into this
                // one.
                placement.request.errorCode = -1;
                // Checking status 0 and then setting it under the same lock means two callers
                // cannot both start a load for one request; a second caller without showAfterLoad
                // gets an immediate failure instead.
                synchronized (this.lock) {
                    if (!placement.showAfterLoad && getLoadStatus(placement.request, "") == 0) {
                        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                        if (listener != null) {
                            ((ChainedAdListener) listener).onAdFailedToLoad(null);
                        }
                        return;
                    }
                    setLoadStatus(placement.request, "", 0);
                }
                NativeAdEventForwarder adListener = new NativeAdEventForwarder(this, listener, placement);
                NativeAdLoadListener adLoadListener = new NativeAdLoadListener(this, placement, listener);
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                // Cancels any scheduled show for this request before the new load replaces its ad.
                cancelPendingShow(placement.request);
                AdLoader.Builder builder = new AdLoader.Builder(core.getContext(), placement.request.adUnitId);
                builder.forNativeAd(adLoadListener);
                builder.withNativeAdOptions(placement.options);
                AdLoader adLoader = builder.withAdListener(adListener).build();
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                Objects.requireNonNull(getLoaderConfig());
                // Requests exactly one ad with a 60000 ms (60 s) HTTP timeout.
                adLoader.loadAds(requestBuilder.setHttpTimeoutMillis(60000).build(), 1);
                return;
            }
        }
        if (listener != null) {
            ((ChainedAdListener) listener).onAdFailedToLoad(null);
        }
    }

    /**
     * Releases everything held for a container, found by its tag string; an untagged view returns
     * at once. The tag is cleared at the end, so a second call on the same view also returns
     * early.
     */
    public void destroyAd(ViewGroup nativeView) {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        if (nativeView.getTag() == null) {
            return;
        }
        String viewKey = nativeView.getTag().toString();
        // The loader and request state are removed first so callbacks arriving during teardown
        // find nothing under this key.
        synchronized (this) {
            loaders.remove(viewKey);
        }
        ContainerState state;
        synchronized (this) {
            state = (ContainerState) cachedAds.remove(viewKey);
        }
        NativeAdRequest nativeAdRequest = (NativeAdRequest) state;
        // Null when the view was never loaded through loadAdWithCallback or was already destroyed.
        if (nativeAdRequest == null) {
            return;
        }
        NativeAd nativeAd = (NativeAd) getCachedAd(nativeAdRequest.request, viewKey);
        cancelPendingLoad(viewKey);
        if (getLoaderConfig().cacheEnabled) {
            // With caching on, the ad is destroyed and its status, cache entry and key mapping
            // cleared only when isCached reports false for the request; otherwise the ad is left
            // for reuse.
            if (!isCached(nativeAdRequest.request) && nativeAd != null) {
                cancelPendingShow(nativeAdRequest.request);
                nativeAd.destroy();
                removeCachedAd(nativeAdRequest.request, viewKey);
                clearLoadStatus(nativeAdRequest.request, viewKey);
                LoadStatus request = nativeAdRequest.request;
                synchronized (this) {
                    keyByRequest.remove(request);
                }
            }
        } else {
            // Without caching the ad is destroyed unconditionally and its cache entry and status
            // dropped.
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            removeCachedAd(nativeAdRequest.request, viewKey);
            clearLoadStatus(nativeAdRequest.request, viewKey);
        }
        // Clearing the container's tag and reference detaches it from the request so later showAd
        // or refreshAd calls on it do nothing.
        WeakReference<ViewGroup> containerRef = nativeAdRequest.containerRef;
        if (containerRef != null) {
            ViewGroup container = containerRef.get();
            if (container != null) {
                container.setTag(null);
            }
            nativeAdRequest.containerRef = null;
        }
        synchronized (this) {
            loadCounts.remove(viewKey);
        }
    }

    /**
     * Main load path. Returns without a callback when the request or its container is null or a
     * load for its key is already running; otherwise it ends by serving a cached ad, attaching to
     * a running load, starting a new AdLoader, or reporting failure.
     */
    public void loadAdWithCallback(Context context, NativeAdRequest request, @Nullable NativeAdListener nativeAdListener) {
        app.ads.AdManager core = app.ads.AdManager.instance;
        // When ads may not be shown the container is hidden and the listener told of failure with
        // a null error.
        if (!core.canShowAds()) {
            if (request != null && request.getContainer() != null) {
                request.getContainer().setVisibility(View.GONE);
            }
            if (nativeAdListener != null) {
                nativeAdListener.onAdFailedToLoad(null);
            }
            return;
        }
        if (request == null || request.getContainer() == null) {
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            return;
        }
        // The key is the container's tag string; the other methods find this request again through
        // it.
        String key = getOrCreateTag(request);
        synchronized (lock) {
            if (isLoading(key)) {
                return;
            }
            if (getLoaderConfig().cacheEnabled) {
                // Only the first listener registered for a key is kept; later calls with a
                // different listener leave the stored one, and the current loader is set to that
                // stored one.
                if (getLoader(key) == null) {
                    synchronized (this) {
                        ArrayMap<String, NativeAdListener> map = this.loaders;
                        if (map != null) {
                            map.put(key, nativeAdListener);
                        }
                    }
                }
                setCurrentLoader((NativeAdListener) getLoader(key));
            }
            // Recording both key→request and request→key lets callbacks, which capture only the
            // LoadStatus, find the request's current key even after showAd or refreshAd re-key it.
            putCachedAd(key, request);
            setKey(request.request, key);
            logLoadStart(context, request.request, request.adUnitId);
        }
        WeakReference contextRef = new WeakReference(context);
        if (core.isAdsEnabled()) {
            request.request.adUnitId = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        }
        // Loading proceeds only while the Context referent is still reachable and the ad unit id
        // is non-empty; otherwise control falls to the failure report after this block.
        if (((Context) contextRef.get()) != null && !TextUtils.isEmpty(request.request.adUnitId)) {
            NativeAd nativeAd = (NativeAd) getCachedAd(request.request, key);
            // Reuse needs caching on, a stored ad, an unexpired request, shown false and canLoad
            // false; the ad is only delivered when a loader exists and the status is 1, otherwise
            // the call just returns.
            if (getLoaderConfig().cacheEnabled && nativeAd != null && !isAdExpired(request) && !request.shown && !canLoad(request.request, key)) {
                if (getLoader(key) != null && getLoadStatus(request.request, key) == 1) {
                    logLoadSuccess(context, request.request, request.adUnitId);
                    // Schedules a load check only when none is pending for the request, so
                    // repeated shows do not stack checks.
                    if (pendingLoads.get(request.request) == null) {
                        scheduleLoadCheck(context, request, nativeAdListener);
                    }
                    ((NativeAdListener) getLoader(key)).onAdLoaded(new NativeAdWrapper(nativeAd));
                }
                return;
            }
            request.shown = false;
            // FALSE marks the impression as not yet logged; onAdImpression or refreshAd removes it
            // and logs once.
            this.requestFlags.put(request.request, Boolean.FALSE);
            request.request.errorCode = -1;
            NativeAdRequest adRequest = request;
            AdListener adListener = new AdListener() {
                public LoadStatus status = adRequest.request;

                // Empty because the ad itself arrives through the OnNativeAdLoadedListener below.
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdImpression() {
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    // The key is looked up again rather than captured, since the request may have
                    // moved to another view; the captured request is the fallback when nothing is
                    // stored under that key.
                    String currentKey = AdManager.this.getKey(this.status);
                    NativeAdRequest nativeAdRequest = (NativeAdRequest) AdManager.this.getAdByKey(currentKey);
                    if (nativeAdRequest == null) {
                        nativeAdRequest = adRequest;
                    }
                    // Logs load success only on the first impression after a load, when the flag
                    // is still FALSE.
                    if (AdManager.this.requestFlags.get(nativeAdRequest.request) != null && Boolean.FALSE.equals(AdManager.this.requestFlags.get(nativeAdRequest.request))) {
                        AdManager.this.requestFlags.remove(nativeAdRequest.request);
                        AdManager.this.logLoadSuccess(context, nativeAdRequest.request, nativeAdRequest.adUnitId);
                    }
                    if (!AdManager.this.getLoaderConfig().cacheEnabled) {
                        NativeAdListener callback = nativeAdListener;
                        if (callback != null) {
                            Objects.requireNonNull(callback);
                        }
                    }
                }

                @Override
                public void onAdClicked() {
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    String currentKey = AdManager.this.getKey(this.status);
                    NativeAdRequest nativeAdRequest = (NativeAdRequest) AdManager.this.getAdByKey(currentKey);
                    if (nativeAdRequest == null) {
                        nativeAdRequest = adRequest;
                    }
                    // Each click is logged against the request found under its current key.
                    AdManager.this.logRequest(context, nativeAdRequest.request, nativeAdRequest.adUnitId);
                    if (!AdManager.this.getLoaderConfig().cacheEnabled) {
                        NativeAdListener callback = nativeAdListener;
                        if (callback != null) {
                            Objects.requireNonNull(callback);
                        }
                    }
                }

                @Override
                public void onAdClosed() {
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    if (AdManager.this.getLoaderConfig().cacheEnabled) {
                        return;
                    }
                    NativeAdListener callback = nativeAdListener;
                    if (callback != null) {
                        Objects.requireNonNull(callback);
                    }
                }

                @Override
                public void onAdOpened() {
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    if (AdManager.this.getLoaderConfig().cacheEnabled) {
                        return;
                    }
                    NativeAdListener callback = nativeAdListener;
                    if (callback != null) {
                        Objects.requireNonNull(callback);
                    }
                }

                // Marks the request failed (status 2), asks for a retry through scheduleLoad while
                // the ad unit id is set and the Context is reachable, reports the error code (or
                // -1 for a null error) to handleLoadResult, then notifies the registered loader or
                // the direct listener depending on cacheEnabled.
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    String currentKey = AdManager.this.getKey(this.status);
                    NativeAdListener loader = (NativeAdListener) AdManager.this.getLoader(currentKey);
                    NativeAdRequest nativeAdRequest = (NativeAdRequest) AdManager.this.getAdByKey(currentKey);
                    if (nativeAdRequest == null) {
                        nativeAdRequest = adRequest;
                    }
                    AdManager.this.setLoadStatus(nativeAdRequest.request, currentKey, 2);
                    if (!TextUtils.isEmpty(nativeAdRequest.request.adUnitId) && ((Context) contextRef.get()) != null) {
                        Objects.requireNonNull(AdManager.this.getConfig());
                        Context applicationContext = ((Context) contextRef.get()).getApplicationContext();
                        loadAdError.getCode();
                        loadAdError.getDomain();
                        loadAdError.getMessage();
                        AdManager.this.scheduleLoad(applicationContext, nativeAdRequest, currentKey, nativeAdListener);
                    }
                    // Dropping the flag keeps a later impression check from logging success for
                    // this failed load.
                    AdManager.this.requestFlags.remove(nativeAdRequest.request);
                    AdManager.this.handleLoadResult(context, nativeAdRequest, loadAdError == null ? -1 : loadAdError.getCode());
                    if (AdManager.this.getLoaderConfig().cacheEnabled) {
                        if (loader != null) {
                            loader.onAdFailedToLoad(loadAdError != null ? new AdLoadException(loadAdError) : null);
                        }
                    } else if (nativeAdListener != null) {
                        nativeAdListener.onAdFailedToLoad(loadAdError != null ? new AdLoadException(loadAdError) : null);
                    }
                }
            };
            NativeAd.OnNativeAdLoadedListener adLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
                public LoadStatus status = adRequest.request;

                @Override
                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                    String currentKey = AdManager.this.getKey(this.status);
                    NativeAdListener loader = (NativeAdListener) AdManager.this.getLoader(currentKey);
                    NativeAdRequest nativeAdRequest = (NativeAdRequest) AdManager.this.getAdByKey(currentKey);
                    if (nativeAdRequest == null) {
                        nativeAdRequest = adRequest;
                    }
                    // With no key the request has been detached, so the ad is neither stored nor
                    // delivered.
                    if (TextUtils.isEmpty(currentKey)) {
                        return;
                    }
                    // Load time used by the expiry checks that decide whether a cached ad may be
                    // reused.
                    nativeAdRequest.request.loadedAtMillis = System.currentTimeMillis();
                    AdManager.this.setLoadStatus(nativeAdRequest.request, currentKey, 1);
                    AdManager.this.putAd(nativeAdRequest.request, currentKey, nativeAd);
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    if (AdManager.this.getLoaderConfig().cacheEnabled) {
                        if (loader != null) {
                            loader.onAdLoaded(new NativeAdWrapper(nativeAd));
                        }
                    } else if (nativeAdListener != null) {
                        nativeAdListener.onAdLoaded(new NativeAdWrapper(nativeAd));
                    }
                    // After each delivery a load check is scheduled for the request.
                    AdManager.this.scheduleLoadCheck(context, nativeAdRequest, nativeAdListener);
                }
            };
            synchronized (lock) {
                // shown is true only when showAd forced a reload, so a forced reload skips this
                // wait and starts its own load.
                if (!request.shown && getLoadStatus(request.request, key) == 0) {
                    // a load is already running: keep the listeners for it
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    LoadStatus pendingRequest = request.request;
                    synchronized (this) {
                        if (this.listeners != null) {
                            this.listeners.put(pendingRequest, adListener);
                        }
                    }
                    this.loadedListeners.put(request.request, adLoadedListener);
                    return;
                }
                // Status 0 means a load is running; it is set under lock so the check above and
                // this set happen together.
                setLoadStatus(request.request, key, 0);
            }
            // Start time of this load; showAd compares it with the current time to decide on a
            // forced reload.
            request.request.totalLoads = System.currentTimeMillis();
            // Listeners stashed for an earlier running load are dropped because this load uses the
            // ones just built.
            synchronized (this) {
                this.listeners.remove(request.request);
            }
            this.loadedListeners.remove(request.request);
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            cancelPendingShow(request.request);
            cancelPendingLoad(key);
            AdLoader.Builder builder = new AdLoader.Builder((Context) contextRef.get(), request.request.adUnitId);
            builder.forNativeAd(adLoadedListener);
            builder.withNativeAdOptions(request.options);
            AdLoader adLoader = builder.withAdListener(adListener).build();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            Objects.requireNonNull(getLoaderConfig());
            // The request's requestType is passed as the number of ads to load, with the same 60 s
            // timeout.
            adLoader.loadAds(requestBuilder.setHttpTimeoutMillis(60000).build(), request.requestType);
            return;
        }
        // Failure path: reports the stored error code (-1 unless changed elsewhere), marks status
        // 2 and tells the direct listener with a null error.
        handleLoadResult((Context) contextRef.get(), request, request.request.errorCode);
        setLoadStatus(request.request, key, 2);
        if (nativeAdListener != null) {
            nativeAdListener.onAdFailedToLoad(null);
        }
    }

    /**
     * Attaches a tagged container to its stored request and, when caching is on, re-keys the
     * request to this view and reloads it; untagged views and caching off do nothing besides the
     * hide when ads are not showable.
     */
    public void showAd(ViewGroup nativeView) {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        app.ads.AdManager core = app.ads.AdManager.instance;
        if (!core.canShowAds()) {
            nativeView.setVisibility(View.GONE);
        } else if (getLoaderConfig().cacheEnabled && nativeView.getTag() != null) {
            String viewKey = nativeView.getTag().toString();
            NativeAdRequest nativeAdRequest = (NativeAdRequest) getAdByKey(viewKey);
            if (nativeAdRequest != null) {
                // Held weakly so the request does not keep the view alive.
                nativeAdRequest.containerRef = new WeakReference<>(nativeView);
                // The request already belongs to this view, so the current ad is left as is.
                if (viewKey.equals(getKey(nativeAdRequest.request))) {
                    return;
                }
                String key = getKey(nativeAdRequest.request);
                Objects.requireNonNull(getLoaderConfig());
                long elapsed = System.currentTimeMillis() - nativeAdRequest.request.totalLoads;
                Objects.requireNonNull(getLoaderConfig());
                // Reload is forced 30000 ms (30 s) after the last load started or once the ad
                // expires; for a load started 45 s ago, 45000 ≥ 30000 gives true.
                boolean forceReload = elapsed >= 30000L || isAdExpired(nativeAdRequest);
                // The current loader follows the listener registered for the view being shown.
                if (getCurrentLoader() != getLoader(viewKey)) {
                    setCurrentLoader((NativeAdListener) getLoader(viewKey));
                }
                if (viewKey.equals(key)) {
                    if (getLoadStatus(nativeAdRequest.request, viewKey) == 0) {
                        return;
                    }
                    if (!forceReload) {
                        if (getLoader(viewKey) != null && getLoadStatus(nativeAdRequest.request, viewKey) == 1) {
                            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                            if (pendingLoads.get(nativeAdRequest.request) == null) {
                                scheduleLoadCheck(core.getContext(), nativeAdRequest, (NativeAdListener) getLoader(viewKey));
                            }
                            NativeAd nativeAd = (NativeAd) getCachedAd(nativeAdRequest.request, viewKey);
                            ((NativeAdListener) getLoader(viewKey)).onAdLoaded(new NativeAdWrapper(nativeAd));
                        }
                        return;
                    }
                }
                setKey(nativeAdRequest.request, viewKey);
                // shown set to forceReload makes loadAdWithCallback skip cached reuse and the wait
                // for a running load, so a stale ad is fetched again.
                nativeAdRequest.shown = forceReload;
                loadAdWithCallback(core.getContext(), nativeAdRequest, (NativeAdListener) getLoader(viewKey));
            }
        }
    }

    /**
     * Convenience entry that builds a NativeAdRequest with the config's native ad options and a
     * final argument of 0, then goes through loadAdWithCallback.
     */
    public void loadAdInto(Context context, ViewGroup container, LoadStatus request, String adUnitId, NativeAdListener nativeAdListener) {
        NativeAdOptions options = getLoaderConfig().nativeAdOptions;
        Objects.requireNonNull(getLoaderConfig());
        loadAdWithCallback(context, new NativeAdRequest(request, adUnitId, container, options, 0), nativeAdListener);
    }

    /**
     * Moves the stored request to this view's key so callbacks target it; with caching on it also
     * logs an analytics event once while the impression flag is still FALSE, removing the flag
     * first so it cannot log twice.
     */
    public void refreshAd(ViewGroup nativeView) {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        if (nativeView.getTag() != null) {
            String viewKey = nativeView.getTag().toString();
            NativeAdRequest nativeAdRequest = (NativeAdRequest) getAdByKey(viewKey);
            if (nativeAdRequest != null) {
                if (getLoaderConfig().cacheEnabled && this.requestFlags.get(nativeAdRequest.request) != null && Boolean.FALSE.equals(this.requestFlags.get(nativeAdRequest.request))) {
                    this.requestFlags.remove(nativeAdRequest.request);
                    Context context = app.ads.AdManager.instance.getContext();
                    LoadStatus feedRequest = nativeAdRequest.request;
                    String adUnitId = nativeAdRequest.adUnitId;
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    logAnalyticsEvent(context, feedRequest, adUnitId,
                            XorDecoder.xorBytes(new byte[]{}, new byte[]{}));
                }
                setKey(nativeAdRequest.request, viewKey);
            }
        }
    }
}
