/*
 * Keeps the bookkeeping for full-screen ads: load statuses, loaded ads, listeners, cached holders
 * and delayed load checks, and it drives sequential loading of the configured requests. The
 * config's enabled flag picks the storage: when set, statuses and ads are keyed by the LoadStatus
 * object, and otherwise by a string tag. loadAllThen copies the config's requests into
 * pendingRequests and loads the first with a ChainedAdListener, which takes the next entry on
 * every load result until the list is empty and then runs the callback. scheduleLoadCheck posts a
 * runnable that re-posts itself every 30 seconds until it loads the ad or finds no cached holder.
 * The accessors synchronize on this instance, and the delayed runnable also holds the inherited
 * lock.
 */
package ads.fullscreen.callbacks;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import app.ads.AdManager;
import app.ads.LoadStatus;
import app.ads.XorDecoder;

import com.google.android.gms.ads.AdListener;

import app.util.ScreenUtils;
import h.v.a.a.thread.TaskScheduler;

import app.lifecycle.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class AdManagerBase<Ad, Item extends AdItem,
        Holder extends ContainerState, T extends FullScreenListener<Ad>,
        Config extends LoaderConfig> extends AdLoader<Ad, Holder, T, Config> {
    /**
     * Held weakly, so getCurrentLoader returns null once the listener has been collected.
     */
    public WeakReference<T> currentLoaderRef = null;
    /**
     * Status per request object, used only when the config's enabled flag is set; a missing entry
     * reads as -1.
     */
    public ArrayMap<LoadStatus, Integer> loadStatusByRequest = new ArrayMap<>();
    /**
     * Status per string tag, used only when the config's enabled flag is clear; a missing entry
     * reads as -1.
     */
    public ArrayMap<String, Integer> loadStatusByKey = new ArrayMap<>();
    /**
     * Holders by key; getAdByKey looks them up and isCached scans their requests.
     */
    public HashMap<String, Holder> cachedAds = new HashMap<>();
    public HashMap<LoadStatus, AdListener> listeners = new HashMap<>();
    public ArrayMap<String, T> loaders = new ArrayMap<>();
    public ArrayMap<String, Ad> adsByKey = new ArrayMap<>();
    /**
     * Delayed check runnables per request, kept so cancelPendingShow can unschedule them.
     */
    public final HashMap<LoadStatus, Runnable> pendingLoads = new HashMap<>();
    /**
     * Filled by setKey; the delayed check polls here until the request has a non-empty key.
     */
    public ArrayMap<LoadStatus, String> keyByRequest = new ArrayMap<>();
    /**
     * Per-tag counts read by getLoadCount; isLoading treats 2 or 3 as loading.
     */
    public ArrayMap<String, Integer> loadCounts = new ArrayMap<>();
    /**
     * Requests still to load in the current chain; loadAllThen fills it and ChainedAdListener
     * drains it from the front.
     */
    public final ArrayList<Item> pendingRequests = new ArrayList<>();



    /**
     * Inclusive: with a timeout of 3600000, a request loaded exactly 3600000 ms ago is expired.
     */
    public boolean isRequestExpired(LoadStatus request) {
        return System.currentTimeMillis() - request.loadedAtMillis >= getLoaderConfig().getTimeout();
    }

    /**
     * A holder without a request counts as expired, and the null check comes first so the age
     * check never dereferences a null request.
     */
    public boolean isAdExpired(Holder adWrapper) {
        return adWrapper.request == null || System.currentTimeMillis() - adWrapper.request.loadedAtMillis >= getLoaderConfig().getTimeout();
    }

    /**
     * Loads the item, then goes on with the pending requests; the runnable runs when none are left.
     *
     * @param runnable
     */
    public final void loadThen(Item loadStatus, Runnable runnable) {
        // The chained listener carries the same runnable forward, so it runs only when a load
        // result arrives with no pending requests left.
        loadItem(loadStatus, new ChainedAdListener(this, runnable));
    }

    /**
     * Loadable when the status is 2 or when no status is recorded, which getLoadStatus reports as
     * -1.
     */
    public boolean canLoad(LoadStatus request, String tag) {
        return getLoadStatus(request, tag) == 2
                || getLoadStatus(request, tag) == -1;
    }

    /**
     * A chain started by loadAllThen advances only when this listener gets a load result, so an
     * implementation that never reports one stalls the chain and the runnable never runs.
     */
    public abstract void loadItem(Item loadStatus, @Nullable FullScreenListener<Ad> nativeAdListener);

    public void loadAllThen(Runnable runnable) {

        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
// Drops leftovers from any earlier chain so the new one starts from the config's list alone.
pendingRequests.clear();
        // With no configured requests the runnable runs at once, on the calling thread.
        if ((getLoaderConfig().requests.isEmpty())) {
            runnable.run();
            return;
        }

        // Copies the entries, so removing them here leaves the config's list intact for later
        // calls.
        pendingRequests.addAll(getLoaderConfig().requests);
        // load first ad with a callback
        Item loadStatus = pendingRequests.remove(0);
        loadItem(loadStatus, new ChainedAdListener(this, runnable));
    }


    /**
     * Only the argument for the map the enabled flag selects is used; the other is ignored.
     */
    public synchronized void clearLoadStatus(LoadStatus request, String tag) {
        if ((getLoaderConfig().enabled)) {
            loadStatusByRequest.remove(request);
        } else {
            loadStatusByKey.remove(tag);
        }
    }

    /**
     * In request mode this delegates to the inherited removeAd, and in tag mode it removes from
     * adsByKey; either way it returns what was removed or null.
     */
    @Nullable
    public synchronized Ad removeCachedAd(LoadStatus request, String tag) {

        if ((getLoaderConfig().enabled)) {
            return removeAd(request);
        } else {
            return adsByKey.remove(tag);
        }
    }

    /**
     * scheduleLoadCheck calls this before posting, so a request keeps at most one check in the
     * scheduler.
     */
    public synchronized void cancelPendingShow(LoadStatus request) {
        if (pendingLoads.get(request) != null) {
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
TaskScheduler.getInstance().removeCallbacks(pendingLoads.get(request));
            pendingLoads.remove(request);
        }
    }

    public synchronized void setKey(LoadStatus request, String key) {
        keyByRequest.put(request, key);
    }

    /**
     * Writes to the same map that getLoadStatus reads for the current enabled flag.
     */
    public synchronized void setLoadStatus(LoadStatus request, String tag, int status) {
        if ((getLoaderConfig().enabled)) {
            loadStatusByRequest.put(request, status);
        } else {
            loadStatusByKey.put(tag, status);
        }
    }

    public synchronized void setCurrentLoader(T listener) {
        currentLoaderRef = new WeakReference<>(listener);
    }


    /**
     * Replaces any earlier check for the holder's request and, if AdManager allows ads, posts a
     * check 30 seconds out.
     */
    public synchronized void scheduleLoadCheck(Context context, Holder adWrapper, T listener) {
        LoadStatus request = adWrapper.request;
        cancelPendingShow(request);

        if (!AdManager.instance.canShowAds()) {
            return;
        }

        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
// The context is held weakly so a waiting check does not keep it alive; once it is collected, the
// check reports onAdFailedToLoad(null) and stops.
final WeakReference contextRef = new WeakReference<>(context);

        Runnable showRunnable = new Runnable() {
            @Override
            public void run() {
                if (contextRef.get() == null) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(null);
                    }
                    return;
                }
                // The check holds the inherited lock, and the getKey and getAdByKey calls inside
                // also take this instance's monitor.
                synchronized (lock) {
                    String key = AdManagerBase.this.getKey(adWrapper.request);
                    // With no key yet for the request, the check tries again in 30 seconds.
                    if (TextUtils.isEmpty(key)) {
                        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
TaskScheduler.getInstance().postDelayed(this, 30000L);
                        return;
                    }

                    // Uses the holder currently cached under the key rather than the one captured
                    // at scheduling, so later replacements are honoured.
                    Holder adWrapper = getAdByKey(key);

                    // With no cached holder the check ends and is not posted again.
                    if(adWrapper == null){
                        return;
                    }

                    if (AdManager.instance.application != null
                            && (BaseApplication.state == 4
                            || BaseApplication.state == 5)) {
                        // no load in this device state, check again later
                    } else if (ScreenUtils.isTablet((Context) contextRef.get()) && !isLoading(adWrapper.getContainer() != null && adWrapper.getContainer().getTag() != null ? adWrapper.getContainer().getTag().toString() : "")) {
                        // This runs only on a tablet whose container tag is not loading; it marks
                        // the holder shown before loading and returns, which ends the polling.
                        XorDecoder.xorBytes(new byte[]{}, new byte[]{});adWrapper.shown = true;
                        loadAd(((Context) contextRef.get()).getApplicationContext(), adWrapper, listener);
                        return;
                    }

                    // All paths that neither load nor stop reach this point and poll again after
                    // 30 seconds.
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});TaskScheduler.getInstance().postDelayed(this, 30000L);
                }
            }
        };

        pendingLoads.remove(request);
        // Recorded so a later cancelPendingShow can remove this runnable from the scheduler.
        pendingLoads.put(request, showRunnable);

        TaskScheduler.getInstance().postDelayed(showRunnable, 30000L);
    }

    public synchronized String getKey(LoadStatus request) {
        return keyByRequest.get(request);
    }


    @Nullable
    public synchronized T getLoader(String key) {
        return loaders.get(key);
    }

    public synchronized T getCurrentLoader() {
        return currentLoaderRef == null ? null : currentLoaderRef.get();
    }

    @Nullable
    public synchronized AdListener getListener(LoadStatus request) {
        return listeners.get(request);
    }

    /**
     * A tag without a count reads as 0.
     */
    public synchronized int getLoadCount(String tag) {
        return loadCounts.get(tag) == null ? 0 : loadCounts.get(tag);
    }

    public synchronized void putCachedAd(String tag, Holder adWrapper) {
        cachedAds.put(tag, adWrapper);
    }


    /**
     * Matches by reference, so only the same LoadStatus instance counts, not an equal one; the
     * cost grows with the number of cached holders.
     */
    public synchronized boolean isCached(LoadStatus request) {
        for (Map.Entry<String, Holder> entry : cachedAds.entrySet()) {
            if (entry.getValue().request == request) {
                return true;
            }
        }
        return false;
    }


    /**
     * Stores through the inherited storeAd in request mode, or into adsByKey in tag mode.
     */
    public synchronized void putAd(LoadStatus request, String tag, Ad ad) {
        if ((getLoaderConfig().enabled)) {
            storeAd(request, ad);
        } else {
            adsByKey.put(tag, ad);
        }
    }

    public synchronized void putLoader(String tag, T listener) {
        if (loaders != null) {
            loaders.put(tag, listener);
        }
    }

    public synchronized void putListener(LoadStatus request, AdListener listener) {
        if (listeners != null) {
            listeners.put(request, listener);
        }
    }

    /**
     * Returns an empty string when there is no container; otherwise it gives a container with a
     * null or empty tag a generated id, so later calls for the same container return the same tag.
     */
    public String getOrCreateTag(Holder wrapper) {
        if (wrapper.getContainer() == null) {
            return "";
        }
        Object tag = wrapper.getContainer().getTag();
        if (tag == null || tag.equals("")) {
            wrapper.getContainer().setTag(generateId());
        }

        return wrapper.getContainer().getTag().toString();
    }

    /**
     * Check if ad is loading.
     */
    public synchronized boolean isLoading(String tag) {
        return getLoadCount(tag) == 2 || getLoadCount(tag) == 3;
    }

    /**
     * -1 means no status is recorded under the selected key.
     */
    public synchronized int getLoadStatus(LoadStatus request, String tag) {

        if ((getLoaderConfig().enabled)) {
            return loadStatusByRequest.get(request) == null ? -1 : loadStatusByRequest.get(request);
        } else {
            return loadStatusByKey.get(tag) == null ? -1 : loadStatusByKey.get(tag);
        }
    }

    public Ad getCachedAd(LoadStatus request, String tag) {
        // A null request yields null in both modes, even though tag mode never uses the request.
        if (request == null) {
            return null;
        }
        if ((getLoaderConfig().enabled)) {
            if (getAd(request) != null) {
                return getAd(request);
            }
            // Falls back to scanning loadedAds for the same request instance and copies a non-null
            // hit in through storeAd, so the next getAd call finds it directly.
            for (Map.Entry<LoadStatus, Ad> entry : loadedAds.entrySet()) {
                if (request == entry.getKey()) {
                    if (entry.getValue() != null) {

                        storeAd(request, entry.getValue());
                        return entry.getValue();
                    }
                }
            }
        } else {
            return adsByKey.get(tag);
        }
        return null;
    }

    @Nullable
    public synchronized Holder getAdByKey(String key) {
        return cachedAds.get(key);
    }
}
