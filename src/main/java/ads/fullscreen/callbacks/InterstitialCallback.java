/*
 * Bridges the Google Mobile Ads full-screen content callbacks to the app's loader and SubCallback.
 * On dismissal or show failure it first records the shared last load time for ad types 0 to 2 if
 * the request's ad was loaded. It then clears the shared loadingEnabled flag, removes the ad,
 * resets the request status to -1, optionally reloads through a new loader, and finally tells the
 * listener that the show ended. A show that starts sets loadingEnabled, and impression and click
 * events pass straight to the listener. The context is held weakly, so no reload happens once it
 * has been collected.
 */
package ads.fullscreen.callbacks;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ads.XorDecoder;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.lang.ref.WeakReference;

public class InterstitialCallback extends FullScreenContentCallback {
    public final ActiveAdLoader cacheState;
    public final SubCallback listener;
    public final ShowConfig config;
    public final WeakReference contextRef;

    public InterstitialCallback(ActiveAdLoader adCache, SubCallback subCallback, ShowConfig config, WeakReference contextWeakReference) {
        cacheState = adCache;
        listener = subCallback;
        this.config = config;
        contextRef = contextWeakReference;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
// Runs before removeAd below, so it sees whether the ad was still loaded when it was dismissed.
if ((cacheState.isAdLoaded(config.request))) {
            if ((cacheState.getAdType() == 0) || (cacheState.getAdType() == 1) || (cacheState.getAdType() == 2)) {
                ActiveAdLoader.lastLoadTime = System.currentTimeMillis();
            }
        }
        // Cleared when the content ends; onAdShowedFullScreenContent sets it again when a show
        // starts.
        ActiveAdLoader.loadingEnabled = false;

        cacheState.removeAd(config.request);
        config.request.setStatus(-1);

        // reload ad.
        if ((config.reloadOnDismiss)) {
            if (contextRef.get() != null) {
                // The reload uses the application context and a null listener, so nobody is told
                // its result.
                cacheState.loadAd(((Context) contextRef.get()).getApplicationContext(), cacheState.createLoader(config.request, true), null);
            }
        }

        if ((listener != null)) {
            listener.onAdClosed();
            // true marks a completed show; the failure path reports false.
            listener.onAdFinished(true);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
if ((cacheState.isAdLoaded(config.request))) {
            if ((cacheState.getAdType() == 0) || (cacheState.getAdType() == 1) || (cacheState.getAdType() == 2)) {
                ActiveAdLoader.lastLoadTime = System.currentTimeMillis();
            }
        }
        ActiveAdLoader.loadingEnabled = false;

        config.request.setStatus(-1);
        cacheState.removeAd(config.request);

        // reload ad.
        if ((config.reloadOnDismiss)) {
            if (contextRef.get() != null) {
                cacheState.loadAd(((Context) contextRef.get()).getApplicationContext(), cacheState.createLoader(config.request, true), null);
            }
        }

        if ((listener != null)) {
            // A null AdError gives the listener null rather than a wrapped exception.
            listener.onAdShowFailed((adError != null
                    ? new AdLoadException(adError)
                    : null));
            listener.onAdFinished(false);
        }
    }

    @Override
    public void onAdImpression() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
if ((listener != null)) {
            listener.onAdImpression();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
// Set while full-screen content is on screen; the dismissal and failure paths both clear it.
ActiveAdLoader.loadingEnabled = true;

        if ((listener != null)) {
            listener.onAdShowed();
        }
    }

    /**
     * Called when ad is clicked.
     */
    @Override
    public void onAdClicked() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
if ((listener != null)) {
            listener.onAdClicked();
        }
    }

}
