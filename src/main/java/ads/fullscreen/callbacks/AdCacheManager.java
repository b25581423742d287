/*
 * Adds time-based expiry checks to the generic full-screen ad loader by comparing the shared
 * last-load timestamp against the configured expiry or a duration the caller passes in.
 */
package ads.fullscreen.callbacks;

public abstract class AdCacheManager<Ad,
        Wrapper extends AdHolder, SpecificCallback extends LoadCallbackBase<Ad>,
        SubCallback extends ads.fullscreen.callbacks.SubCallback<Ad>,
        AdShowOptions extends DialogShowConfig,
        AdConfig extends FullscreenLoader>
        extends ActiveAdLoader<Ad, 
        Wrapper, SpecificCallback, SubCallback,
        AdShowOptions,AdConfig> {

    public AdCacheManager() {
    }

    public boolean isExpired() {
        return isExpiredAfter(getConfig().expiryMillis);
    }

    /**
     * The comparison is strictly greater, so with a duration of 60000 an ad loaded exactly 60000
     * ms ago still reads as not expired.
     */
    public boolean isExpiredAfter(long desiredDurationInMilli) {
        return System.currentTimeMillis() - lastLoadTime > desiredDurationInMilli;
    }
}
