/*
 * Result holder carrying an AdResult, used for both interstitial and app-open loads.
 */
package app.ads.wrapper;

import ads.fullscreen.callbacks.ResultHolder;

public class AppOpenAdHolder extends ResultHolder<AdResult> {
    public AppOpenAdHolder(AdResult value) {
        super(value);
    }
}
