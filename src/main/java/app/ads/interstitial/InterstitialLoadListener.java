/*
 * Fixes LoadCallback to InterstitialAd; loadAd casts incoming listeners to this type.
 */
package app.ads.interstitial;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.fullscreen.callbacks.LoadCallback;

public abstract class InterstitialLoadListener implements LoadCallback<InterstitialAd> {
}
