package ad.listeners;

import com.normeza.remote.control.tv.ui.ad.SmallAdView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.nativead.AdLoadCallback2;
import ads.fullscreen.callbacks.AdErrorInfo;
import ads.fullscreen.callbacks.ResultHolder;

/**
 * Load callback for SmallAdView that retries failed loads and reports the result to adListener.
 */
public class SmallAdLoadListener extends AdLoadCallback2 {

    public final SmallAdView adView;
    public final String placementId;

    public SmallAdLoadListener(final SmallAdView adView, final String placementId) {
        this.adView = adView;
        this.placementId = placementId;
    }

    @Override
    public void onLoadFailed(AdErrorInfo result) {
        this.adView.adLoaded = false;
        // Loads are retried after failures one and two; failure three calls onAdFailed.
        int count = adView.failCount += 1;
        if (count == 3) {
            if (adView.adListener != null) {
                adView.adListener.onAdFailed();
            }
        } else {
            adView.loadAd(adView.adSource, adView.adUnitId, placementId);
        }
    }

    @Override
    public void onLoaded(ResultHolder<NativeAd> holder) {
        // A missing container means the ad is dropped and no callback fires.
        if (adView.adContainer != null) {
            SmallAdView.showNativeAd(adView, holder.value);
            this.adView.adContainer.setOnClickListener(null);
            this.adView.adLoaded = true;
            if (adView.adListener != null) {
                adView.adListener.onAdLoaded();
            }
        }
    }
}
