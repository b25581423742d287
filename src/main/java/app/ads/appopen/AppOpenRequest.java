package app.ads.appopen;

import android.app.Dialog;

import app.ads.LoadStatus;
import ads.fullscreen.callbacks.DialogShowConfig;

/**
 * App Open ad request built on {@link DialogShowConfig}.
 */
public class AppOpenRequest extends DialogShowConfig {
    /**
     * Constructs an AppOpenRequest with the specified parameters.
     *
     * @param loadStatus The LoadStatus object to track the ad loading status.
     * @param adId       The ad ID associated with this request.
     * @param dialog     The loading dialog shown before the ad, may be null.
     * @param timeoutMillis How long the loading dialog is shown.
     * @param retryCount The number of retries.
     */
    public AppOpenRequest(LoadStatus loadStatus, String adId, Dialog dialog, long timeoutMillis, int retryCount, boolean forceShow, boolean reloadOnDismiss) {
        super(loadStatus, adId, dialog, timeoutMillis, retryCount, forceShow, reloadOnDismiss);
    }

    /**
     * Constructs an AppOpenRequest without a dialog, with {@code 1000L}, {@code 0}
     * and {@code true} as the remaining values.
     *
     * @param loadStatus The LoadStatus object to track the ad loading status.
     * @param adId       The ad ID associated with this request.
     */
    public AppOpenRequest(LoadStatus loadStatus, String adId, boolean forceShow) {
        super(loadStatus, adId, null, 1000L, 0, forceShow, true);
    }
}
