/*
 * Bridges the Google Mobile Ads interstitial load callback to two consumers. The first is the
 * per-request AdLoadCallback given at construction. The second is the manager's pendingCallback,
 * which holds a listener that asked while this load was already running. On both success and
 * failure the direct callback is told first, and then the waiting listener.
 */
package app.ads.interstitial;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.fullscreen.callbacks.LoadCallback;

public class InterstitialLoadCallbackAdapter extends InterstitialAdLoadCallback {

    public final AdLoadCallback callback;
    public final InterstitialManager manager;

    public InterstitialLoadCallbackAdapter( InterstitialManager manager, AdLoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        callback.onAdLoaded(interstitialAd);
        InterstitialAdResult result = new InterstitialAdResult(interstitialAd);
        // Hand the ad to a listener that asked while this load was running
        LoadCallback pending = manager.pendingCallback;
        if (pending != null) {
            pending.onAdLoaded(result);
        }
        // Cleared after a success so that a later load cannot deliver to the same waiting listener
        // a second time.
        manager.pendingCallback = null;

    }
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {

        callback.onAdFailedToLoad(error);
        manager.failPendingCallback(error);
    }
}
