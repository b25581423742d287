/*
 * Show config taking a unit, placement id and splash flag; the other base arguments are fixed at
 * null, 1000, 0 and true.
 */
package app.ads.wrapper;

import app.ads.LoadStatus;
import ads.fullscreen.callbacks.DialogShowConfig;

public class DelayedDialogRequest extends DialogShowConfig {
    public DelayedDialogRequest(LoadStatus unit, String placementId, boolean showSplash) {
        super(unit, placementId, null, 1000L, 0, showSplash, true);
    }
}
