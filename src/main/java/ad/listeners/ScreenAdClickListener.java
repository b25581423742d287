package ad.listeners;

import android.app.Activity;
import android.view.View;

import com.normeza.remote.control.tv.ui.ad.ScreenAdView;

import app.util.ScreenUtils;

/**
 * Click handler for a ScreenAdView container; it only acts while no native ad is shown.
 */
public final class ScreenAdClickListener implements View.OnClickListener {
    
    /**
     * The ad view whose load state and fallback link decide what a click does.
     */
    public final ScreenAdView adView;

    public ScreenAdClickListener(final ScreenAdView adView) {
        this.adView = adView;
    }
    
    @Override
    public final void onClick(final View v) {
        // Until the native ad has loaded, a click opens the default ad link.
        if (!adView.loaded) {
            ScreenUtils.openAdLink((Activity) adView.getContext(),adView.packageName);
        }
    }
}
