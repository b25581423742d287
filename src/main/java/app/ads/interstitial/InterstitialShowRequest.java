/*
 * Show settings for an interstitial; its two constructors only fill in the DialogShowConfig
 * fields.
 */
package app.ads.interstitial;

import android.app.Dialog;

import app.ads.LoadStatus;
import ads.fullscreen.callbacks.DialogShowConfig;

public class InterstitialShowRequest extends DialogShowConfig {
    public InterstitialShowRequest(LoadStatus request, String adUnitId, Dialog loadingDialog, long timeoutMillis, int retryCount, boolean forceShow, boolean reloadOnDismiss) {
        super(request, adUnitId, loadingDialog, timeoutMillis, retryCount, forceShow, reloadOnDismiss);
    }
    /**
     * Short form: no loading dialog, a 1000 ms timeout and no retries.
     */
    public InterstitialShowRequest(LoadStatus request, String adUnitId, boolean forceShow, boolean reloadOnDismiss) {
       super(request, adUnitId, null, 1000L, 0, forceShow, reloadOnDismiss);
    }





}
