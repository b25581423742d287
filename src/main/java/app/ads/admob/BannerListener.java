package app.ads.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.ads.LoadStatus;
import app.ads.XorDecoder;
import ads.fullscreen.callbacks.AdLoadException;
import ads.fullscreen.callbacks.FullScreenListener;

/**
 * Listener for banner advertisement events.
 * <p>
 * Extends {@link AdListener} to handle various advertising lifecycle callbacks.
 */
public class BannerListener extends AdListener {
    // Loader, caller callback and request this listener reports for
    private final AdMobLoader cache;
    private final FullScreenListener callback;
    private final AdMobRequest entry;

    /**
     * Constructs a new BannerListener.
     *
     * @param cache    The associated {@link AdMobLoader}.
     * @param callback The caller's callback, may be null.
     * @param entry    The request whose load status is updated.
     */
    public BannerListener(AdMobLoader cache, FullScreenListener callback, AdMobRequest entry) {
        this.cache = cache;
        this.callback = callback;
        this.entry = entry;
    }

    /**
     * Called when the ad is clicked.
     */
    @Override
    public void onAdClicked() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        if (callback != null) {
            callback.onAdClicked();
        }
        if (cache.getListener(entry.request) != null)
            cache.getListener(entry.request).onAdClicked();
    }

    /**
     * Called when the ad is closed.
     */
    @Override
    public void onAdClosed() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        if (callback != null) {
            callback.onAdClosed();
        }
        if (cache.getListener(entry.request) != null)
            cache.getListener(entry.request).onAdClosed();
    }

    /**
     * Called when the ad fails to load.
     *
     * @param loadError The error that occurred during loading.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        cache.setLoadStatus(entry.request, "", 2);
        if (callback != null) {
            callback.onAdFailedToLoad(loadError == null ? null : new AdLoadException(loadError));
        }

        if (cache.getListener(entry.request) != null)
            cache.getListener(entry.request).onAdFailedToLoad(loadError);
    }

    /**
     * Called when an impression is recorded for the ad.
     */
    @Override
    public void onAdImpression() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        if (callback != null) {
            callback.onAdImpression();
        }

        if (cache.getListener(entry.request) != null)
            cache.getListener(entry.request).onAdImpression();
    }

    /**
     * Called when the ad is loaded.
     */
    @Override
    public void onAdLoaded() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        cache.setLoadStatus(entry.request, "", 1);
        AdView ad = (AdView) cache.getCachedAd(entry.request, "");
        LoadStatus status = entry.request;
        status.setStatus(1);
        status.loadIntervalMillis = 3000000L;
        if (callback != null) {
            BannerAdHolder holder = new BannerAdHolder(ad);
            System.currentTimeMillis();
            callback.onAdLoaded(holder);
        }
        if (cache.getListener(entry.request) != null)
            cache.getListener(entry.request).onAdLoaded();
    }

    /**
     * Called when the ad is opened.
     */
    @Override
    public void onAdOpened() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        if (callback != null) {
            callback.onAdOpened();
        }
        if (cache.getListener(entry.request) != null)
            cache.getListener(entry.request).onAdOpened();
    }
}
