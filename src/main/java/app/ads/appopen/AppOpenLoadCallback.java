package app.ads.appopen;

import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.fullscreen.callbacks.SubCallback;

/**
 * Abstract {@link ShowListener} for {@link AppOpenAd}.
 */
public abstract class AppOpenLoadCallback implements SubCallback<AppOpenAd> {
}
