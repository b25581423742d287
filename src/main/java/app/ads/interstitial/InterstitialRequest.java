/*
 * Interstitial load request pairing an ad unit status with a try-load flag kept by the base
 * holder.
 */
package app.ads.interstitial;

import app.ads.LoadStatus;
import ads.fullscreen.callbacks.AdHolder;

public class InterstitialRequest extends AdHolder {
    public InterstitialRequest(LoadStatus loadStatus, boolean tryLoad) {
        super(loadStatus, tryLoad);
    }
}
