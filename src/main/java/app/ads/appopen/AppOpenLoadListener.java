package app.ads.appopen;

import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.fullscreen.callbacks.LoadCallback;

/**
 * Abstract {@link LoadCallback} for App Open ads.
 *
 * @see com.google.android.gms.ads.appopen.AppOpenAd
 */
public abstract class AppOpenLoadListener implements LoadCallback<AppOpenAd> {

}
