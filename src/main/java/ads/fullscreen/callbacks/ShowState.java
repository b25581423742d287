/*
 * Request holder with a shown flag, which stays false until it is set.
 */
package ads.fullscreen.callbacks;

public abstract class ShowState extends AdRequestHolder {
    public boolean shown = false;

    public boolean isShown() {
        return shown;
    }


}
