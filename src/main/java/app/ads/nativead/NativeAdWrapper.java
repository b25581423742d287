/*
 * Wraps a loaded NativeAd in a ResultHolder so LoadCallback.onAdLoaded can receive it.
 */
package app.ads.nativead;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.fullscreen.callbacks.ResultHolder;

public class NativeAdWrapper extends ResultHolder<NativeAd> {

    public NativeAdWrapper(NativeAd value) {
        super(value);
    }
}
