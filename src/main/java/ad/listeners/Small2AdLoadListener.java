/*
 * Receives native-ad load results for a Small2AdView and reports them to the view's optional
 * smallAdListener. On failure it marks the view unloaded and, using the adCount counter stored on
 * the view, reloads with the same activity, placement and placementId until the count reaches 3,
 * when onFailed is reported instead. On success it binds the ad, clears the inner view's click
 * listener and sets loaded before calling onLoaded.
 */
package ad.listeners;

import com.normeza.remote.control.tv.ui.ad.Small2AdView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.nativead.NativeAdListener;
import ads.fullscreen.callbacks.AdErrorInfo;
import ads.fullscreen.callbacks.ResultHolder;

public class Small2AdLoadListener extends NativeAdListener {

    public final Small2AdView adView;
    public final String placementId;

    public Small2AdLoadListener(final Small2AdView adView, final String placementId) {
        this.adView = adView;
        this.placementId = placementId;
    }

    @Override
    public void onAdFailedToLoad(AdErrorInfo error) {
        this.adView.loaded = false;
        // Loads are retried after the first and second failures; the third reports onFailed.
        int count = adView.adCount += 1;
        if (count == 3) {
            if (adView.smallAdListener != null) {
                adView.smallAdListener.onFailed();
            }
        } else {
            adView.loadAd(adView.activity, adView.placement, placementId);
        }
    }

    @Override
    public void onAdLoaded(ResultHolder<NativeAd> holder) {
        // When the inner ad view is null the result is dropped and onLoaded is not called.
        if (adView.adView != null) {
            Small2AdView.bindNativeAd(adView, holder.value);
            this.adView.adView.setOnClickListener(null);
            this.adView.loaded = true;
            if (adView.smallAdListener != null) {
                adView.smallAdListener.onLoaded();
            }
        }
    }
}
