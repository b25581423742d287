/*
 * Declares an abstract, memberless AdConfig subtype for timed caches to extend.
 */
package app.ads.cache;

import ads.fullscreen.callbacks.AdConfig;

public abstract class TimedCache extends AdConfig {
}
