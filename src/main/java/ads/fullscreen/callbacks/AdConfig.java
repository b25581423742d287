/*
 * Adds a reload-on-dismiss flag, on by default, to the loader settings.
 */
package ads.fullscreen.callbacks;

public abstract class AdConfig extends LoaderConfig {
    public boolean reloadOnDismiss = true;

   
}
