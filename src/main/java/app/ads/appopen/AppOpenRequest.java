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
     * @param dialog     The dialog passed to the parent configuration, may be null.
     * @param hash       Long value passed to the parent configuration.
     * @param flags      Int value passed to the parent configuration.
     */
    public AppOpenRequest(LoadStatus loadStatus, String adId, Dialog dialog, long hash, int flags, boolean allowReuseLoadInterval, boolean waitForDialogDismiss) {
        super(loadStatus, adId, dialog, hash, flags, allowReuseLoadInterval, waitForDialogDismiss);
    }

    /**
     * Constructs an AppOpenRequest without a dialog, with {@code 1000L}, {@code 0}
     * and {@code true} as the remaining values.
     *
     * @param loadStatus The LoadStatus object to track the ad loading status.
     * @param adId       The ad ID associated with this request.
     */
    public AppOpenRequest(LoadStatus loadStatus, String adId, boolean allowReuseLoadInterval) {
        super(loadStatus, adId, null, 1000L, 0, allowReuseLoadInterval, true);
    }
}
