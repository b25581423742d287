package app.ads.nativead;

import ads.fullscreen.callbacks.LoaderConfig;

import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Settings of the native ads: the units to preload (requests), whether loaded ads are kept per unit.
 */
public class NativeAdConfig extends LoaderConfig<AdSlot> {
    /**
     * On unless turned off.
     */
    public boolean cacheEnabled = true;
    public NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().build();

    @Override
    public long getTimeout() {
        // 3000 * 1000 gives 3,000,000, the same value as AppOpenConfig's timeout.
        return 3000 * 1000L;
    }
}
