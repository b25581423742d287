/*
 * Handles taps on a SmallAdView, opening the ad link for its packageName only while no native ad
 * has loaded.
 */
package ad.listeners;

import android.app.Activity;
import android.view.View;

import com.normeza.remote.control.tv.ui.ad.SmallAdView;

import app.util.ScreenUtils;

public final class SmallAdClickListener implements View.OnClickListener {
    
    public final SmallAdView adView;

    public SmallAdClickListener(final SmallAdView adView) {
        this.adView = adView;
    }
    
    @Override
    public final void onClick(final View v) {
        if (!adView.loaded) {
            // The view's context must be an Activity, or this cast throws.
            ScreenUtils.openAdLink((Activity) adView.getContext(),adView.packageName);
        }
    }
}
