package app.ads.appopen;

import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.fullscreen.callbacks.SubCallback;

/**
 * Abstract {@link SubCallback} for {@link AppOpenAd}.
 */
public abstract class AppOpenEventListener implements SubCallback<AppOpenAd> {
}
