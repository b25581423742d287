package app.ads.admob;

import ads.fullscreen.callbacks.LoaderConfig;

/**
 * {@link LoaderConfig} for {@link AdMobRequest} banner requests.
 *
 * @see LoaderConfig
 */
public class BannerCache extends LoaderConfig<AdMobRequest> {

    public boolean active = true;

    /**
     * Constructs a new {@link BannerCache} and clears any existing requests.
     */
    public BannerCache() {
        requests.clear(); // Initialize by clearing the requests list
    }

    /**
     * Gets the timeout value for the loading requests in milliseconds.
     *
     * @return The timeout value set to 3,000,000 milliseconds.
     */
    @Override
    public long getTimeout() {
        return 12 * 250 * 1000;
    }
}
