/*
 * Wrapper loader settings: one ad unit, an ad type selector, and a timeout computed in long
 * arithmetic.
 */
package app.ads.wrapper;

import app.ads.LoadStatus;
import ads.fullscreen.callbacks.AdConfig;

public class AdSettings extends AdConfig {
    public LoadStatus adUnit = null;
    // 1 = interstitial, 2 = app open
    public int adType = 1;

    @Override
    public long getTimeout() {
        return 3000 * 1000L;
    }
}
