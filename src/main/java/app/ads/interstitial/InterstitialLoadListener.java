package app.ads.interstitial;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.core.LoadCallback;

public abstract class InterstitialLoadListener implements LoadCallback<InterstitialAd> {
}
