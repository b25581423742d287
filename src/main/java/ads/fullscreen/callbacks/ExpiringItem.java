/*
 * Base for settings that have a timeout and an enabled flag, which defaults to true.
 */
package ads.fullscreen.callbacks;

public abstract class ExpiringItem {
    public boolean enabled = true;

    public abstract long getTimeout();

    public boolean isEnabled() {
        return enabled;
    }
}
