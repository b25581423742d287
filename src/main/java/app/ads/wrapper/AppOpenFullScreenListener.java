/*
 * Adapts app-open show events to a generic SubCallback: each event is forwarded unchanged when the
 * callback is non-null, and loaded app-open ads are rewrapped as AdResult type 2 inside an
 * AppOpenAdHolder.
 */
package app.ads.wrapper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.fullscreen.callbacks.AdErrorInfo;
import ads.fullscreen.callbacks.ResultHolder;
import ads.fullscreen.callbacks.SubCallback;

public class AppOpenFullScreenListener extends app.ads.appopen.AppOpenEventListener {
    /**
     * May be null; every forwarding method checks it, so events are then dropped.
     */
    public final SubCallback listener;

    public AppOpenFullScreenListener(AdManager manager, SubCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAdShowFailed(AdErrorInfo error) {
        if (listener != null) listener.onAdShowFailed(error);
    }

    @Override
    public void onAdLoaded(@NonNull ResultHolder<AppOpenAd> result) {
        // Type code 2 marks an app-open result, matching the AdSettings.adType value for app open.
        if (listener != null) listener.onAdLoaded(new AppOpenAdHolder(new AdResult(2, result.value)));
    }

    @Override
    public void onAdFinished(boolean success) {
        if (listener != null) listener.onAdFinished(success);
    }

    @Override
    public void onAdClicked() {
        if (listener != null) listener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        if (listener != null) listener.onAdClosed();
    }

    @Override
    public void onAdImpression() {
        if (listener != null) listener.onAdImpression();
    }

    @Override
    public void onAdShowed() {
        if (listener != null) listener.onAdShowed();
    }
}
