package app.ads.cache;

/**
 * A cache implementation with a fixed timeout of 50 minutes.
 *
 * <p>This class extends the {@link TimedCache} class and overrides the {@link #getTimeout()} method to provide a fixed cache expiration time of 50 minutes (3,000,000 milliseconds).</p>
 */
public class FiftyMinuteCache extends TimedCache {

    /**
     * Returns a fixed timeout of 50 minutes for this cache.
     *
     * @return the timeout in milliseconds, which is fixed at 3,000,000 (50 minutes).
     */
    @Override
    public long getTimeout() {
        return 15 * 20 * 10000L; // 3,000,000 milliseconds (50 minutes)
    }
}
