/*
 * Loads banner AdViews and places them in containers, using the cache, load statuses and listeners
 * kept by AdManagerBase and guarded by lock. loadItem serves a chained queue of AdItem requests:
 * it fails the chain, skips to the next pending item when a ready banner is cached, or creates or
 * reuses an AdView and starts loading it. loadAd serves a BannerSlot that has a container. It
 * registers the listener under the slot's tag, then either fetches a fresh banner through
 * requestAd or reuses the cached one. Finally it hands the banner to attachAdView.
 */
package app.ads.admob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.AdManager;
import app.ads.XorDecoder;
import ads.fullscreen.callbacks.AdItem;
import ads.fullscreen.callbacks.AdManagerBase;
import ads.fullscreen.callbacks.ChainedAdListener;
import ads.fullscreen.callbacks.FullScreenListener;
import ads.fullscreen.callbacks.ShowState;
import ads.fullscreen.callbacks.LoadCallback;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class AdMobLoader extends AdManagerBase {

    /**
     * The lint warning is suppressed because this static instance stores AdViews, which hold a
     * Context, through putAd.
     */
    @SuppressLint("StaticFieldLeak")
    public static final AdMobLoader instance = new AdMobLoader();

    @Override
    public int getAdType() {
        return 4;
    }

    /**
     * Both load paths read the banner section of the shared AdManager config. Its active flag
     * gates loadItem, removeAdViews and attachAdView, and isEnabled gates listener registration
     * and reuse of cached banners.
     */
    @Override
    public BannerCache getLoaderConfig() {
        return AdManager.instance.getConfig().bannerCache;
    }

    /**
     * Every failure path reports through the listener cast to ChainedAdListener, so callers must
     * pass that type; a null listener would throw on those paths.
     */
    @Override
    public void loadItem(AdItem adRequest, @Nullable FullScreenListener listener) {

        AdMobRequest request = (AdMobRequest) adRequest;
        final AdManager adsManager = AdManager.instance;

        if (!adsManager.canShowAds() || !getLoaderConfig().active || request == null) {
            ((ChainedAdListener) listener).onAdFailedToLoad(null);
            return;
        }

        if (adsManager.isAdsEnabled() && request.request != null) {
            String adUnitId = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            request.request.adUnitId = adUnitId;
        }

        // Without a request or unit id, status 2 is recorded when there is a request to hold it,
        // and the chain is failed.
        if (request.request == null || TextUtils.isEmpty(request.request.adUnitId)) {
            if (request.request != null)
                setLoadStatus(request.request, "", 2);
            ((ChainedAdListener) listener).onAdFailedToLoad(null);
            return;
        }

        AdView ad = (AdView) getCachedAd(request.request, "");
        // A banner counts as ready only if it is cached, its status is 1 and the request has not
        // expired. For example, a cached view at status 0 still goes on to reload.
        final boolean cached = ad != null && getLoadStatus(request.request, "") == 1 && !isRequestExpired(request.request);

        if (cached) {
            // Already loaded: continue with the next queued request, or finish the chain
            ChainedAdListener chainedListener = (ChainedAdListener) listener;

            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            // With no pending requests the final runnable runs. Otherwise the first pending item
            // is removed and loaded with the same runnable, so items run in list order.
            if (chainedListener.outer.pendingRequests.isEmpty()) {
                chainedListener.runnable.run();
            } else {
                AdItem pending = (AdItem) chainedListener.outer.pendingRequests.remove(0);
                chainedListener.outer.loadThen(pending, chainedListener.runnable);
            }
            return;
        }

        synchronized (lock) {
            // Unless the request asks to be shown after loading, a request already at status 0
            // fails instead of starting a second load.
            if (!request.showAfterLoad && getLoadStatus(request.request, "") == 0) {
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                ((ChainedAdListener) listener).onAdFailedToLoad(null);
                return;
            }

            // Clears any earlier error code before the new load.
            request.request.errorCode = -1;

            final AdListener adListener = new BannerListener(this, listener, request);
            if (ad != null) {
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                AdView finalAd = ad;
                finalAd.setAdListener(adListener);
            } else {
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            }

            XorDecoder.xorBytes(new byte[]{}, new byte[]{});

            // A cached view is reused with the new BannerListener. Otherwise a new BANNER-size
            // view is built with the request's unit id.
            if (ad == null) {
                ad = new AdView(adsManager.getContext());
                ad.setAdSize(AdSize.BANNER);
                ad.setAdUnitId(request.request.adUnitId);
                ad.setAdListener(adListener);
            }

            // The view is stored and set to status 0 before loadAd starts, so a later call sees
            // this load, and any pending show for the request is cancelled.
            putAd(request.request, "", ad);

            setLoadStatus(request.request, "", 0);
            cancelPendingShow(request.request);

            AdView finalAd = ad;
            Objects.requireNonNull(getLoaderConfig());
            // Each ad fetch in this class allows 60 000 ms for the HTTP call.
            finalAd.loadAd(new AdRequest.Builder()
                    .setHttpTimeoutMillis(60000)
                    .build());
        }
    }

    /**
     * Always builds a new AdView for the slot, replacing any view cached under the tag, and drops
     * the listener previously registered for the request. It then records the load time and status
     * 0 and starts loading. The listeners map is guarded by this, while the cache is guarded by
     * lock.
     */
    public final void requestAd(final BannerSlot slot, final String tag, AdListener adListener) {

        AdView ad = new AdView(AdManager.instance.getContext());
        ad.setAdSize(AdSize.BANNER);
        ad.setAdUnitId(slot.request.adUnitId);
        ad.setAdListener(adListener);

        slot.shown = false;

        synchronized (this) {
            listeners.remove(slot.request);
        }

        putAd(slot.request, tag, ad);

        synchronized (lock) {
            // The time is stamped when the request starts, not when it finishes.
            slot.request.loadedAtMillis = System.currentTimeMillis();

            String nameTag = getOrCreateTag(slot);
            putCachedAd(getOrCreateTag(slot), slot);
            cancelPendingShow(slot.request);

            cancelPendingLoad(nameTag);
            setLoadStatus(slot.request, nameTag, 0);

            slot.shown = false;
            putCachedAd(nameTag, slot);

            // The view is read back from the cache, so loadAd runs on whatever is stored under the
            // tag.
            ad = (AdView) getCachedAd(slot.request, nameTag);
            if (ad != null) {
                Objects.requireNonNull(getLoaderConfig());
                ad.loadAd(new AdRequest.Builder()
                        .setHttpTimeoutMillis(60000)
                        .build());
            }
        }
    }

    /**
     * Does nothing when the config is inactive or the container is null or empty.
     */
    public final void removeAdViews(ViewGroup container) {
        if (!getLoaderConfig().active) return;
        if (container != null && container.getChildCount() > 0) {
            int size = container.getChildCount();
            // Walks from the last child down, so removing a view does not shift indexes still to
            // be visited.
            for (int i = size - 1; i >= 0; i--) {
                View v = container.getChildAt(i);
                if (v instanceof AdView) {
                    container.removeView(v);
                }
            }
        }
    }

    /**
     * Resumes adView and returns early when it is already the first AdView child of this
     * container. Otherwise it clears the container's ad views, skips if the container's tag is
     * loading, detaches adView from its old parent, adds it and makes the container visible.
     */
    public final void attachAdView(ViewGroup container, AdView adView) {

        if (!getLoaderConfig().active) return;
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});

        synchronized (lock) {
            if (container != null && adView != null) {
                adView.resume();

                AdView next = null;
                if (container.getChildCount() > 0) {
                    int size = container.getChildCount();
                    for (int i = 0; i < size; i++) {
                        View v = container.getChildAt(i);
                        if (v instanceof AdView) {
                            next = (AdView) v;
                            break;
                        }
                    }
                }

                final boolean added = next == adView && adView.getParent() != null && adView.getParent() == container;
                if (added) {
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    return;
                }

                removeAdViews(container);

                // While the container's tag is loading, the old banner has already been removed
                // but the new one is not added.
                if (container.getTag() != null && isLoading(container.getTag().toString()))
                    return;

                // A View may have only one parent, so addView would throw if the banner were still
                // attached elsewhere. This removes every AdView in the old parent, and a null
                // parent is ignored.
                removeAdViews((ViewGroup) adView.getParent());
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * _listener must be an AdMobListener.
     */
    @Override
    public void loadAd(Context ctx, ShowState request, @Nullable LoadCallback _listener) {

        BannerSlot slot = (BannerSlot) request;
        final AdMobListener listener = (AdMobListener) _listener;
        final AdManager adsManager = AdManager.getInstance();

        if (!adsManager.canShowAds()) {
            if (listener != null) listener.onAdFailedToLoad(null);
            return;
        }

        if (slot == null || slot.getContainer() == null) {
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            if (listener != null) listener.onAdFailedToLoad(null);
            return;
        }

        String tag = this.getOrCreateTag(slot);

        synchronized (lock) {
            // A second call for a tag that is already loading returns without notifying its
            // listener.
            if (isLoading(tag)) return;

            if (getLoaderConfig().isEnabled()) {
                // The first listener registered for a tag is kept, so later callbacks through
                // getLoader reach that first listener.
                if (getLoader(tag) == null) putLoader(tag, listener);
                setCurrentLoader((AdMobListener) getLoader(tag));
            }

            putCachedAd(tag, slot);

            this.setKey(slot.getRequest(), tag);
            logLoadStart(ctx, slot.getRequest(), slot.getAdUnitId());
        }

        // The weak reference lets the check below detect a Context that has been collected.
        final WeakReference<Context> ctxRef = new WeakReference<>(ctx);

        if (adsManager.isAdsEnabled() && slot.getRequest() != null) {
            String adUnitId = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            slot.getRequest().setAdUnitId(adUnitId);
        }

        // A missing Context, request or unit id fails the load. The result is reported with the
        // request's error code, or -1 when there is no request, the status is set to 2 and the
        // listener is told.
        if (ctxRef.get() == null || slot.getRequest() == null || TextUtils.isEmpty(slot.getRequest().getAdUnitId())) {
            handleLoadResult(ctx, slot, slot.getRequest() == null ? -1 : slot.getRequest().getErrorCode());
            setLoadStatus(slot.getRequest(), tag, 2);
            if (listener != null) listener.onAdFailedToLoad(null);
            return;
        }

        BannerLoadListener adListener = new BannerLoadListener(this, slot, listener, ctx, ctxRef);

        AdView ad = (AdView) getCachedAd(slot.getRequest(), tag);
        if (ad != null) {
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            ad.setAdListener(adListener);
        } else {
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        }

        // A fresh fetch is needed when caching is disabled, nothing is cached or the cached banner
        // has expired.
        if (!getLoaderConfig().isEnabled() || ad == null || isAdExpired(slot)) {
            requestFlags.put(slot.getRequest(), false);
            synchronized (lock) {
                slot.getRequest().setErrorCode(-1);

                // A new request goes out if the slot was shown or its status is not 0. At status
                // 0, which both loaders set right before loadAd, the listener is only registered
                // to receive the running load's result.
                if (slot.isShown() || getLoadStatus(slot.getRequest(), tag) != 0) {
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    requestAd(slot, tag, adListener);
                } else {
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    putListener(slot.getRequest(), adListener);
                }
            }
        } else {
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            logLoadSuccess(ctx, slot.getRequest(), slot.getAdUnitId());

            // An unshown slot that canLoad rejects reuses the cached banner, calling onAdLoaded on
            // the tag's listener only at status 1. Shown slots, or slots canLoad allows, fetch
            // anew.
            if (!slot.isShown() && !canLoad(slot.getRequest(), tag)) {
                // Reuse the loaded banner instead of requesting a new one
                if (getLoader(tag) != null && getLoadStatus(slot.getRequest(), tag) == 1) {
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    // A load check is scheduled only when the request is not already marked as
                    // cached.
                    if (!isCached(slot.getRequest())) {
                        scheduleLoadCheck(ctxRef.get(), slot, (AdMobListener) getLoader(tag));
                    }
                    ((AdMobListener) getLoader(tag)).onAdLoaded(new BannerAdHolder(ad));
                }
            } else {
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                requestAd(slot, tag, adListener);
            }

            // Both branches end by attaching the view held in ad to the slot's container.
            if (slot.getContainer() != null)
                attachAdView(slot.getContainer(), ad);
        }
    }


}
