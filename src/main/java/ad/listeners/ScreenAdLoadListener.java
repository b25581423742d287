/*
 * Handles native-ad load results for a ScreenAdView, keeping the view's loaded flag and its
 * adCount failure counter in step. A failure marks the view unloaded, increments adCount and asks
 * the view to load again with its own activity and placement plus the stored placementId, until
 * the counter reaches 3. A success binds the ad into the view, clears the media view background
 * and the inner ad view's click listener, and sets loaded, which stops ScreenAdClickListener from
 * opening the fallback link.
 */
package ad.listeners;

import com.normeza.remote.control.tv.ui.activity.ScreenActivity;
import com.normeza.remote.control.tv.ui.ad.ScreenAdView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.nativead.NativeAdListener;
import ads.fullscreen.callbacks.AdErrorInfo;
import ads.fullscreen.callbacks.ResultHolder;

public class ScreenAdLoadListener extends NativeAdListener {

    public final ScreenAdView adView;
    public final String placementId;

    public ScreenAdLoadListener(final ScreenAdView adView, final String placementId) {
        this.adView = adView;
        this.placementId = placementId;
    }

    @Override
    public void onAdFailedToLoad(AdErrorInfo error) {
        this.adView.loaded = false;
        // Retry the load until the third failure.
        int count = adView.adCount += 1;
        if (count == 3) {
            if (adView.mainAdListener != null) {
                ScreenAdView.MainAdListener callback = (ScreenActivity.AdCallback) adView.mainAdListener;
            }
        } else {
            adView.loadAd(adView.activity, adView.placement, placementId);
        }
    }

    @Override
    public void onAdLoaded(ResultHolder<NativeAd> holder) {
        // When the inner ad view is null the loaded ad is not bound and loaded keeps its previous
        // value.
        if (adView.adView != null) {
            ScreenAdView.bindNativeAd(adView, holder.value);
            this.adView.mediaView.setBackground(null);
            this.adView.adView.setOnClickListener(null);
            this.adView.loaded = true;
            if (adView.mainAdListener != null) {
                ScreenAdView.MainAdListener callback = (ScreenActivity.AdCallback) adView.mainAdListener;
            }
        }
    }
}
