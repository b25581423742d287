/*
 * Abstract subtype of AdConfig that adds no members and serves as the config bound in
 * AdCacheManager.
 */
package ads.fullscreen.callbacks;

public abstract class FullscreenLoader extends AdConfig {

}
