package app.ads.admob;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.ads.LoadStatus;
import app.ads.XorDecoder;
import ads.fullscreen.callbacks.AdLoadException;
import ads.fullscreen.callbacks.AdLoader;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * A listener for AdMob banner ad loading events, providing logic for handling user interactions
 * and ad loading results.
 */
public class BannerLoadListener extends AdListener {
    // Reference to the associated AdMobLoader
    private final AdMobLoader loader;

    // The ad container associated with this listener
    private final BannerSlot defaultSlot;

    private final AdMobListener fallbackSlot;

    // Context of the application or activity
    private final Context context;

    // WeakReference to the context to prevent memory leaks
    private final WeakReference contextRef;

    // Represents the current state of the ad request
    private LoadStatus request;

    /**
     * Constructor to initialize the listener with necessary references.
     *
     * @param loadInstance       The associated AdMobLoader instance.
     * @param adContainer        The associated BannerSlot instance.
     * @param customListener     The custom listener for ad events.
     * @param applicationContext The application context.
     * @param contextReference   WeakReference to the context.
     */
    public BannerLoadListener(AdMobLoader loadInstance, BannerSlot adContainer, AdMobListener customListener, Context applicationContext, WeakReference contextReference) {
        this.loader = loadInstance;
        this.defaultSlot = adContainer;
        this.fallbackSlot = customListener;
        this.context = applicationContext;
        this.contextRef = contextReference;
        this.request = adContainer.request;
    }

    /**
     * Invoked when the ad is clicked.
     * Logs the request for the slot stored under the request's key, or the default slot.
     */
    @Override
    public void onAdClicked() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        String key = loader.getKey(request);

        BannerSlot ad = (BannerSlot) loader.getAdByKey(key);
        if (ad == null) {
            ad = defaultSlot;
        }

        loader.logRequest(context, ad.request, ad.adUnitId);
        if (!loader.getLoaderConfig().enabled && fallbackSlot != null) {
            Objects.requireNonNull(fallbackSlot);
        }
    }

    /**
     * Invoked when the ad is closed.
     */
    @Override
    public void onAdClosed() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        if (loader.getLoaderConfig().enabled) {
            String key = loader.getKey(request);
        } else if (fallbackSlot != null) {
            Objects.requireNonNull(fallbackSlot);
        }
    }

    /**
     * Invoked when the ad fails to load.
     *
     * @param adError The error information for failed ad loading.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        String key = loader.getKey(request);
        AdMobListener listener = (AdMobListener) loader.getLoader(key);
        BannerSlot ad = (BannerSlot) loader.getAdByKey(key);
        if (ad == null) {
            ad = defaultSlot;
        }
        loader.setLoadStatus(request, key, 2);
        loader.requestFlags.remove(request);
        loader.handleLoadResult(context, ad, adError == null ? -1 : adError.getCode());
        if (loader.getLoaderConfig().enabled) {
            if (!TextUtils.isEmpty(request.adUnitId) && contextRef.get() != null) {
                Objects.requireNonNull(loader.getLoaderConfig());
                AdLoader baseLoader = loader;
                Context applicationContext = ((Context) contextRef.get()).getApplicationContext();
                adError.getCode();
                adError.getDomain();
                adError.getMessage();
                baseLoader.scheduleLoad(applicationContext, ad, key, listener);
            }
            if (listener != null) {
                listener.onAdFailedToLoad(adError != null ? new AdLoadException(adError) : null);
            }
        } else if (fallbackSlot != null) {
            fallbackSlot.onAdFailedToLoad(adError != null ? new AdLoadException(adError) : null);
        }

    }

    /**
     * Invoked when the ad impression occurs.
     * Logs a retry when the request's flag is {@code false}.
     */
    @Override
    public void onAdImpression() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        String key = loader.getKey(request);
        BannerSlot ad = (BannerSlot) loader.getAdByKey(key);
        if (ad == null) {
            ad = defaultSlot;
        }
        if (loader.requestFlags.get(request) != null && Boolean.FALSE.equals(loader.requestFlags.get(request))) {
            loader.requestFlags.remove(request);
            loader.logLoadRetry(context, request, ad.adUnitId);

        }
        if (!loader.getLoaderConfig().enabled && fallbackSlot != null) {
            Objects.requireNonNull(fallbackSlot);
        }
    }

    @Override
    public void onAdLoaded() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        String key = loader.getKey(request);
        AdMobListener listener = (AdMobListener) loader.getLoader(key);

        BannerSlot ad = (BannerSlot) loader.getAdByKey(key);
        if (ad == null) {
            ad = defaultSlot;
        }
        ad.request.loadedAtMillis = System.currentTimeMillis();
        LoadStatus status = ad.request;
        loader.setLoadStatus(status, key, 1);
        AdView adView = (AdView) loader.getCachedAd(ad.request, key);
        if (loader.getLoaderConfig().enabled) {
            if (listener != null) {
                BannerAdHolder holder = new BannerAdHolder(adView);
                System.currentTimeMillis();
                listener.onAdLoaded(holder);

            }
            loader.scheduleLoadCheck(context, ad, listener);
        } else if (fallbackSlot != null) {
            BannerAdHolder holder = new BannerAdHolder(adView);
            System.currentTimeMillis();
            fallbackSlot.onAdLoaded(holder);
        }

        if (ad.getContainer() != null)
            loader.attachAdView(ad.getContainer(), adView);
    }

    /**
     * Invoked when the ad is opened.
     */
    @Override
    public void onAdOpened() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        if (loader.getLoaderConfig().enabled) {
            String key = loader.getKey(request);
        } else if (fallbackSlot != null) {
            Objects.requireNonNull(fallbackSlot);
        }
    }

}
