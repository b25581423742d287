package ads.fullscreen.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.ads.AdManager;
import app.ads.LoadStatus;
import app.ads.SingletonHolder;
import app.ads.XorDecoder;
import app.ads.AdConfig.AdSettings;
import h.v.a.a.thread.TaskScheduler;
import app.common.NetUtils;
import app.util.ScreenUtils;
import app.lifecycle.BaseApplication;

public abstract class AdLoader<A, LC extends ShowState, LCB extends LoadCallback<A>, IC extends LoaderConfig> {
    public final String tag = getClass().getSimpleName();
    public final Object lock = new Object(); // Lock object for synchronization
    public final ArrayMap<LoadStatus, A> loadedAds = new ArrayMap<>();
    public final HashMap<Object, Runnable> pendingTasks = new HashMap<>();
    public final HashMap<LoadStatus, Boolean> requestFlags = new HashMap<>();

    /**
     * Stores an ad in a synchronized map, associating it with an ad request.
     * <p>
     * Detailed Explanation:
     * - Uses synchronization to ensure thread safety when modifying the ad cache.
     * - Associates a request (LoadStatus) with the corresponding ad instance.
     *
     * @param _request The request associated with the ad.
     * @param _ad      The ad instance to be stored.
     */
    public void storeAd(LoadStatus _request, A _ad) {
        synchronized (loadedAds) {
            loadedAds.put(_request, _ad); // Store the ad in the cache
        }
    }

    public void logRequest(Context context, LoadStatus request, String tag) {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        logAnalyticsEvent(
            context,
            request,
            tag,
            XorDecoder.xorBytes(new byte[]{}, new byte[]{})
        );
    }

    public final void logAnalyticsEvent(Context context, LoadStatus request, String eventType, String params) {
        if (context == null || request == null || TextUtils.isEmpty(eventType) || TextUtils.isEmpty(request.adUnitId) || TextUtils.isEmpty(params)) {
            return;
        }
        Map<String, Object> bundleData = new HashMap<>();
        bundleData.put(XorDecoder.xorBytes(new byte[]{}, new byte[]{}), eventType);
        bundleData.put(XorDecoder.xorBytes(new byte[]{}, new byte[]{}), request.adUnitId);
        bundleData.put(XorDecoder.xorBytes(new byte[]{}, new byte[]{}), params);
        // Lazily create the shared instance
        synchronized (SingletonHolder.class) {
            if (SingletonHolder.instance == null) {
                SingletonHolder.instance = new SingletonHolder();
            }
        }
        String eventName = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        if (!TextUtils.isEmpty(eventName)) {
            try {
                // Copy the event parameters into a Bundle by value type
                Bundle bundle = new Bundle();
                for (Map.Entry<String, Object> entry : bundleData.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Byte) {
                        bundle.putByte(key, (Byte) value);
                        continue;
                    }
                    if (value instanceof String) {
                        bundle.putString(key, (String) value);
                        continue;
                    }
                    if (value instanceof Character) {
                        bundle.putChar(key, (Character) value);
                        continue;
                    }
                    if (value instanceof Short) {
                        bundle.putShort(key, (Short) value);
                        continue;
                    }
                    if (value instanceof Float) {
                        bundle.putFloat(key, (Float) value);
                        continue;
                    }
                    if (value instanceof CharSequence) {
                        bundle.putCharSequence(key, (CharSequence) value);
                        continue;
                    }
                    if (value instanceof Parcelable) {
                        bundle.putParcelable(key, (Parcelable) value);
                        continue;
                    }
                    if (value instanceof Parcelable[]) {
                        bundle.putParcelableArray(key, (Parcelable[]) value);
                        continue;
                    }
                    if (value instanceof ArrayList) {
                        bundle.putParcelableArrayList(key, (ArrayList) value);
                        continue;
                    }
                    if (value instanceof SparseArray) {
                        bundle.putSparseParcelableArray(key, (SparseArray) value);
                        continue;
                    }
                    if (value instanceof Serializable) {
                        bundle.putSerializable(key, (Serializable) value);
                    }
                }
                FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public abstract int getAdType();

    /**
     * Retrieves an ad from the cache using the provided request.
     * <p>
     * Detailed Explanation:
     * - Uses synchronization to ensure thread safety when retrieving from the ad cache.
     * - Returns the ad associated with the given request, or null if not found.
     *
     * @param _request The request associated with the ad.
     * @return The loaded ad instance from the cache, or null if not found.
     */
    @Nullable
    public A getAd(LoadStatus _request) {
        synchronized (loadedAds) {
            return loadedAds.get(_request); // Retrieve the ad from the cache
        }
    }

    public void logLoadStart(Context context, LoadStatus request, String tag) {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        logAnalyticsEvent(
            context,
            request,
            tag,
            XorDecoder.xorBytes(new byte[]{}, new byte[]{})
        );
    }

    public AdSettings getConfig() {
        return AdManager.instance.getConfig();
    }

    public abstract IC getLoaderConfig();

    public long getBackoffDelay(LoadStatus _request) {
        return getConfig().retryDelayMillis * ((long) Math.pow(getConfig().maxRetries, _request.failedCount));
    }

    /**
     * Generates a unique identifier from a random UUID.
     *
     * @return A unique string identifier.
     */
    public String generateId() {
        return UUID.randomUUID().toString().replace(XorDecoder.xorBytes(new byte[]{}, new byte[]{}), "");
    }
    public abstract void loadAd(Context context, LC loadConfig, @Nullable LCB callback); // Abstract method to load an ad
    /**
     * Removes an ad from the cache using the provided request.
     * <p>
     * Detailed Explanation:
     * - Uses synchronization to ensure thread safety when removing from the ad cache.
     * - Removes the ad associated with the given request.
     *
     * @param _request The request associated with the ad.
     * @return The loaded ad instance that was removed from the cache.
     */
    public A removeAd(LoadStatus _request) {
        synchronized (loadedAds) {
            return loadedAds.remove(_request); // Remove the ad from the cache
        }
    }

    /**
     * Cancels a pending ad load operation by removing its associated task.
     * <p>
     * Detailed Explanation:
     * - Removes the task from the pending tasks map and cancels it from the task scheduler.
     *
     * @param task The task to cancel.
     */
    public synchronized void cancelPendingLoad(Object task) {
        if (pendingTasks.get(task) != null) {
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            TaskScheduler.getInstance().removeCallbacks(pendingTasks.get(task)); // Cancel the task
            pendingTasks.remove(task); // Remove the task from the map
        }
    }

    public void logLoadFailed(Context context, LoadStatus request, String tag) {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        logAnalyticsEvent(
            context,
            request,
            tag,
            XorDecoder.xorBytes(new byte[]{}, new byte[]{})
        );
    }

    public void handleLoadResult(Context context, AdRequestHolder _loadConfig, int errorCode) {
        if (errorCode == -1) {
            if (!NetUtils.isNetworkAvailable(context)) {
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                logAnalyticsEvent(
                    context,
                    _loadConfig.request,
                    _loadConfig.adUnitId,
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{})
                );
            } else {
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                logAnalyticsEvent(
                    context,
                    _loadConfig.request,
                    _loadConfig.adUnitId,
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{})
                );
            }
        } else {
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            logAnalyticsEvent(
                context,
                _loadConfig.request,
                _loadConfig.adUnitId,
                XorDecoder.xorBytes(new byte[]{}, new byte[]{}) + errorCode
            );
        }
        if (_loadConfig.request != null) {
            _loadConfig.request.errorCode = errorCode;
        }
    }

    public void logLoadSuccess(Context context, LoadStatus request, String tag) {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        logAnalyticsEvent(
            context,
            request,
            tag,
            XorDecoder.xorBytes(new byte[]{}, new byte[]{})
        );
    }

    public void logLoadRetry(Context context, LoadStatus request, String tag) {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        logAnalyticsEvent(
            context,
            request,
            tag,
            XorDecoder.xorBytes(new byte[]{}, new byte[]{})
        );
    }

    /**
     * Schedules a load operation for an ad, with retries.
     * <p>
     * Detailed Explanation:
     * - Cancels any previously pending load operation associated with the given task key.
     * - Defines a `Runnable` that loads the ad if the context is still alive, loading is not blocked by the
     *   device state and the check in `ScreenUtils` passes.
     * - Otherwise the `Runnable` reschedules itself using an exponential backoff delay.
     * - Adds the new task to `pendingTasks` for tracking, ensuring it can be cancelled if necessary.
     *
     * @param context     The context used for loading.
     * @param _loadConfig The load configuration for the ad, including the request details and loader parameters.
     * @param _task       A unique identifier for the task, used to manage its lifecycle (e.g., cancellation, retry).
     * @param callback    Listener notified when the context is gone, or passed on to the load.
     */
    public synchronized void scheduleLoad(Context context, ShowState _loadConfig, Object _task, LoadCallback callback) {
        cancelPendingLoad(_task);
        if (!AdManager.instance.canShowAds()) {
            return;
        }
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        // Use a WeakReference to avoid memory leaks related to the Context.
        WeakReference<Context> contextRef = new WeakReference<>(context);
        // Define the task that will handle the ad load operation.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // If the context is gone, report the failure and stop.
                Context ctx = contextRef.get();
                if (ctx == null) {
                    if (callback != null) callback.onAdFailedToLoad(null);
                    return;
                }
                // Device states 4 and 5 block loading; retry later instead.
                boolean blocked = AdManager.instance.application != null
                        && (BaseApplication.state == 4 || BaseApplication.state == 5);
                if (!blocked && NetUtils.isNetworkAvailable(ctx)) {
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    // Disable retry logic for this execution.
                    _loadConfig.shown = false;
                    // Load the ad using the load configuration.
                    loadAd(ctx.getApplicationContext(), (LC) _loadConfig, (LCB) callback);
                    return;
                }
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                TaskScheduler.getInstance().postDelayed(this, getBackoffDelay(_loadConfig.request));
            }

        };
        // Remove the task from pending tasks to avoid stale references.
        pendingTasks.remove(_task);
        if (_task != null && (!(_task instanceof String) || !TextUtils.isEmpty(_task.toString()))) {
            // Add the task to pending tasks for lifecycle management.
            pendingTasks.put(_task, task);
            // Schedule the task to run after an exponential backoff delay.
            TaskScheduler.getInstance().postDelayed(task, getBackoffDelay(_loadConfig.request));
            return;
        }
    }

}
