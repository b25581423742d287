/*
 * Request holder with a flag for reloading after dismissal, which defaults to true.
 */
package ads.fullscreen.callbacks;

public class ShowConfig extends AdRequestHolder {
    public boolean reloadOnDismiss = true;
}
