/*
 * Options for showing a full-screen ad: the request and ad unit, an optional loading dialog, a
 * timeout, a retry count, a force flag and whether to reload after dismissal.
 */
package ads.fullscreen.callbacks;

import android.app.Dialog;

import app.ads.LoadStatus;

/**
 * Class containing options that are used to show a full-screen ad.
 */
public class DialogShowConfig extends ShowConfig {
    /**
     * The only constructor sets all four of these fields, so these initial values are always
     * replaced.
     */
    public int retryCount = 0;
    public boolean forceShow = false;
    public Dialog loadingDialog = null;
    public long timeoutMillis = 1000L;

    public DialogShowConfig(LoadStatus request,
                            String adUnitId,
                            Dialog loadingDialog,
                            long timeoutMillis,
                            int retryCount,
                            boolean forceShow,
                            boolean reloadOnDismiss) {
        this.request = request;
        this.adUnitId = adUnitId;
        this.loadingDialog = loadingDialog;
        this.timeoutMillis = timeoutMillis;
        this.retryCount = retryCount;
        this.forceShow = forceShow;
        this.reloadOnDismiss = reloadOnDismiss;
    }
}
