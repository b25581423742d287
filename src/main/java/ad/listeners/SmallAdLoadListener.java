/*
 * Receives native-ad load results for a SmallAdView and passes them on to its optional
 * smallAdListener. Each failure sets loaded to false and increments the view's adCount; below 3 it
 * reloads with the view's activity and placement and the stored placementId, and at 3 it reports
 * onFailed. Each success binds the ad, removes the inner view's click listener and sets loaded,
 * then reports onLoaded.
 */
package ad.listeners;

import com.normeza.remote.control.tv.ui.ad.SmallAdView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.nativead.NativeAdListener;
import ads.fullscreen.callbacks.AdErrorInfo;
import ads.fullscreen.callbacks.ResultHolder;

public class SmallAdLoadListener extends NativeAdListener {

    public final SmallAdView adView;
    public final String placementId;

    public SmallAdLoadListener(final SmallAdView adView, final String placementId) {
        this.adView = adView;
        this.placementId = placementId;
    }

    @Override
    public void onAdFailedToLoad(AdErrorInfo error) {
        this.adView.loaded = false;
        // Loads are retried after failures one and two; failure three calls onFailed.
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
        // With a null inner ad view nothing is bound and no listener is told.
        if (adView.adView != null) {
            SmallAdView.bindNativeAd(adView, holder.value);
            this.adView.adView.setOnClickListener(null);
            this.adView.loaded = true;
            if (adView.smallAdListener != null) {
                adView.smallAdListener.onLoaded();
            }
        }
    }
}
