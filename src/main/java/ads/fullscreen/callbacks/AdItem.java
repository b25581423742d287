/*
 * Base for one ad request entry, holding its load status and whether to show it once loaded.
 */
package ads.fullscreen.callbacks;

import app.ads.LoadStatus;

public abstract class AdItem {
    public LoadStatus request;
    public boolean showAfterLoad = false;
}
