package app.config;

import com.normeza.remote.control.tv.ui.activity.BaseActivity;

import app.ads.AdManager;

/**
 * The interstitial switch: on while ads may show and the user is not VIP.
 */
public final class AdSwitch {
    public static boolean isEnabled() {
        // While BaseActivity.isReady() is true, interstitials stay off even when ads may show.
        return AdManager.instance.canShowAds() && !BaseActivity.isReady();
    }
}
