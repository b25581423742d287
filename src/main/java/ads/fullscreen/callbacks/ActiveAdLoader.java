package ads.fullscreen.callbacks;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.ads.AdManager;
import app.ads.LoadStatus;
import app.ads.XorDecoder;

public abstract class ActiveAdLoader<A, LC extends ShowState, LCB extends LoadCallback<A>,
        SCB extends SubCallback<A>,
        SC extends DialogShowConfig,
        IC extends AdConfig> extends AdLoader<A, LC, LCB, IC> {
    public static long lastLoadTime;
    public static boolean loadingEnabled;
    public LCB pendingCallback = null;

    public abstract LC createLoader(LoadStatus loadRequest, boolean immediate);

    /**
     * Checks if an ad can be shown based on its state and expiration status.
     * <p>
     * Detailed Explanation:
     * - Returns false if no ad is found for the specified request or if the ad has expired.
     * - Returns true if the ad is loaded and not expired.
     *
     * @param _holder The ad loader holding the request information.
     * @return true if the ad can be shown, false otherwise.
     */
    public boolean isAdValid(LoadStatus _holder) {
        if (getAd(_holder) == null) {
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        }
        // Check if the ad holder is valid and contains an ad that is loaded and not expired
        return !TextUtils.isEmpty(_holder.adUnitId) && getAd(_holder) != null && _holder.status == 1 && !_holder.isExpired();
    }

    /**
     * Determines if an ad needs to be loaded based on its state and expiration status.
     * <p>
     * Detailed Explanation:
     * - Returns true if the request is not loaded, failed or has expired.
     * - Returns false while a load is in progress.
     * - Otherwise returns true only if no ad is cached for the request.
     *
     * @param reviewRequest The ad loader holding the request information.
     * @return true if the ad needs to be loaded, false otherwise.
     */
    public boolean isLoadRequired(LoadStatus reviewRequest) {
        // Check if the ad is not loaded or if it has expired
        if (reviewRequest != null && (reviewRequest.status == -1 || reviewRequest.status == 2 || reviewRequest.isExpired()))
            return true; // Ad is not loaded or has expired
        // A load is still in progress
        if (reviewRequest.status == 0) return false;
        return getAd(reviewRequest) == null;
    }

    public boolean isAdLoaded(LoadStatus _holder) {
        return getAd(_holder) != null && _holder.status == 1 && !_holder.isExpired();
    }

    public void loadAdNow(Context context, LoadStatus _holder, boolean loadImmediate, @Nullable LCB callback) {
        if (!AdManager.instance.canShowAds()) {
            if (callback != null) callback.onAdFailedToLoad(null);
            return;
        }
        if (loadImmediate || isLoadRequired(_holder)) {
            loadAd(context, createLoader(_holder, loadImmediate), callback);
        } else {
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            if (_holder.status == 0) {
                pendingCallback = callback;
            } else {
                if (callback != null)
                    callback.onAdLoaded(new ResultHolder<>(getAd(_holder)));
            }
        }
    }

    /**
     * Loads an ad with a callback if needed.
     * <p>
     * Detailed Explanation:
     * - Verifies valid context and request before proceeding; otherwise reports a failure.
     * - Attempts to load the ad if necessary.
     * - While a load is in progress, keeps the callback as pending; otherwise reports the cached ad.
     *
     * @param _ctx           The context in which the ad is loaded.
     * @param _request       The ad loader holding the request information.
     * @param _onAdLoadedCbk Callback to notify when the ad is loaded or fails to load.
     */
    public void loadAdWithCallback(Context _ctx, LoadStatus _request, @Nullable LCB _onAdLoadedCbk) {
        WeakReference<Context> contextRef = new WeakReference<>(_ctx); // Weak reference to context
        // Check for valid context and request
        if (contextRef.get() == null || _request == null || TextUtils.isEmpty(_request.adUnitId)) {
            if (_onAdLoadedCbk != null) {
                _onAdLoadedCbk.onAdFailedToLoad(null);
            }
            return;
        }
        // Check if ad load is needed
        if (isLoadRequired(_request)) {
          XorDecoder.xorBytes(new byte[]{}, new byte[]{});
          tryLoadAd(contextRef.get(), _request, _onAdLoadedCbk);
        } else {
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            // Update callback and check loading status
            if (_request.status == 0) {
                pendingCallback = _onAdLoadedCbk;
            }else{
                if(_onAdLoadedCbk!=null) 
                    _onAdLoadedCbk.onAdLoaded(new ResultHolder<>(getAd(_request)));
            }
        }
    }

    public void preload(Context context, LoadStatus request) {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        loadAdWithCallback(context, request, null);
    }

    public AdLoadCallback<A> createLoadCallback(Context context, LC config, LCB callback) {
        WeakReference<Context> contextRef = new WeakReference<>(context);
        return new AdLoadCallback<A>() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                removeAd(config.request);
                config.request.setStatus(2);
                if (!TextUtils.isEmpty(config.request.adUnitId) && contextRef.get() != null) {
                    Objects.requireNonNull(getLoaderConfig());
                    error.getCode();
                    error.getDomain();
                    error.getMessage();
                    scheduleLoad(contextRef.get(), config, config.request, callback);
                }
                config.request.errorCode = error == null ? -1 : error.getCode();
                if (callback != null)
                    callback.onAdFailedToLoad(error == null ? null : new AdLoadException(error));
            }

            @Override
            public void onAdLoaded(@NonNull A ad) {
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                storeAd(config.request, ad);
                config.request.setStatus(1);
                if (config.request.adType.isEmpty())
                    config.request.adType = generateId();
                if (callback != null) {
                    ResultHolder<A> result = new ResultHolder<>(ad);
                    System.currentTimeMillis();
                    callback.onAdLoaded(result);
                }
            }
        };
    }

    // Reports the error to the callback waiting for a load in progress, then clears it.
    public void failPendingCallback(@NonNull LoadAdError error) {
        LCB callback = pendingCallback;
        if (callback != null) {
            callback.onAdFailedToLoad(new AdErrorInfo(error.getCode(), error.getDomain(), error.getMessage()));
        }
        pendingCallback = null;
    }

    public void tryLoadAd(Context _ctx, LoadStatus _request, @Nullable LCB _onAdLoadedCbk) {
        synchronized (lock) {
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            WeakReference<Context> contextRef = new WeakReference<>(_ctx); // Weak reference for context
            // Check if context and request are valid before loading
            if (contextRef.get() == null || _request == null || TextUtils.isEmpty(_request.adUnitId)) {
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                if (_onAdLoadedCbk != null) {
                    _onAdLoadedCbk.onAdFailedToLoad(null);
                }
                return;
            }
            // Force a new load with the application context
            loadAdNow(contextRef.get().getApplicationContext(), _request, true, _onAdLoadedCbk);
        }
    }

}
