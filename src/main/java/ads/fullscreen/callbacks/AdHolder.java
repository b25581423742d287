/*
 * Show state that is built with its load request and shown flag set together.
 */
package ads.fullscreen.callbacks;

import app.ads.LoadStatus;

public class AdHolder extends ShowState {
    public AdHolder(LoadStatus request, boolean shown) {
        this.request = request;
        this.shown = shown;
    }
}
