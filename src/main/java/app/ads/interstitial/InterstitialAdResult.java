/*
 * Wraps a loaded interstitial ad in the generic result holder that callbacks receive.
 */
package app.ads.interstitial;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.fullscreen.callbacks.ResultHolder;

public class InterstitialAdResult extends ResultHolder<InterstitialAd> {
    public InterstitialAdResult(InterstitialAd ad) {
        super(ad);
    }
}
