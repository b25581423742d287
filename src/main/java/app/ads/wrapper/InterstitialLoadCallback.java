package app.ads.wrapper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.fullscreen.callbacks.AdErrorInfo;
import ads.fullscreen.callbacks.LoadCallback;
import ads.fullscreen.callbacks.ResultHolder;
import app.ads.interstitial.InterstitialLoadListener;

public class InterstitialLoadCallback extends InterstitialLoadListener {
    public final AdManager manager;
    public final LoadCallback listener;

    public InterstitialLoadCallback(AdManager manager, LoadCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onShowFailed(AdErrorInfo error) {
        if (listener != null) {
            listener.onShowFailed(error);
        }
    }

    @Override
    public void onLoadFailedWith(ResultHolder<InterstitialAd> result) {
        AppOpenAdHolder holder = new AppOpenAdHolder(new AdResult(1, result.value));
        manager.currentAd = holder;
        if (listener != null) {
            listener.onLoadFailedWith(holder);
        }
    }
}
