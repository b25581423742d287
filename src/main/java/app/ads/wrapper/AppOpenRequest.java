/*
 * Load request built by AdManager.createLoader, pairing an ad unit status with a try-load flag.
 */
package app.ads.wrapper;

import app.ads.LoadStatus;
import ads.fullscreen.callbacks.AdHolder;

public class AppOpenRequest extends AdHolder {
    public AppOpenRequest(LoadStatus loadStatus, boolean tryLoad) {
        super(loadStatus, tryLoad);
    }
}
