package app.ads.nativead;

import ads.fullscreen.callbacks.AdItem;
import app.ads.LoadStatus;

import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * One native ad unit to preload, with its ad options.
 */
public class AdSlot extends AdItem {
    /**
     * Default options until a caller sets others. Each slot has its own instance.
     */
    public NativeAdOptions options = new NativeAdOptions.Builder().build();

    public AdSlot(LoadStatus request) {
        this.request = request;
    }
}
