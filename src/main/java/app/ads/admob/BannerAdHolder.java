package app.ads.admob;

import com.google.android.gms.ads.AdView;

import ads.fullscreen.callbacks.ResultHolder;

/**
 * Holder class for banner advertisements.
 * Extends {@link ResultHolder} to encapsulate an AdView as the result state.
 */
public class BannerAdHolder extends ResultHolder<AdView> {
    /**
     * Constructs a new BannerAdHolder.
     *
     * @param value the loaded banner view
     */
    public BannerAdHolder(AdView value) {
        super(value);
    }
}
