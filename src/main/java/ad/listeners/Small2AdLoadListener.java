package ad.listeners;

import com.normeza.remote.control.tv.ui.ad.Small2AdView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.nativead.AdLoadCallback2;
import ads.fullscreen.callbacks.AdErrorInfo;
import ads.fullscreen.callbacks.ResultHolder;

/**
 * Load callback for Small2AdView that retries failed loads and reports the result to adListener.
 */
public class Small2AdLoadListener extends AdLoadCallback2 {

    public final Small2AdView adView;
    public final String placementId;

    public Small2AdLoadListener(final Small2AdView adView, final String placementId) {
        this.adView = adView;
        this.placementId = placementId;
    }

    @Override
    public void onLoadFailed(AdErrorInfo result) {
        this.adView.adLoaded = false;
        // Loads are retried after the first and second failures; the third reports onAdFailed.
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
        // If the container is gone, no ad is shown and onAdLoaded is never called.
        if (adView.adContainer != null) {
            Small2AdView.showNativeAd(adView, holder.value);
            // Clearing the fallback click handler lets the native ad take clicks.
            this.adView.adContainer.setOnClickListener(null);
            this.adView.adLoaded = true;
            if (adView.adListener != null) {
                adView.adListener.onAdLoaded();
            }
        }
    }
}
