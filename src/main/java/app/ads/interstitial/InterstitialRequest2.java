package app.ads.interstitial;

import android.app.Dialog;

import app.ads.LoadStatus;
import ads.fullscreen.callbacks.DialogShowConfig;

public class InterstitialRequest2 extends DialogShowConfig {
    public InterstitialRequest2(LoadStatus request, String adUnitId, Dialog loadingDialog, long timeoutMillis, int retryCount, boolean forceShow, boolean reloadOnDismiss) {
        super(request, adUnitId, loadingDialog, timeoutMillis, retryCount, forceShow, reloadOnDismiss);
    }
    public InterstitialRequest2(LoadStatus request1, String adUnitId, boolean forceShow, boolean reloadOnDismiss) {
       super(request1, adUnitId, null, 1000L, 0, forceShow, reloadOnDismiss);
    }





}
