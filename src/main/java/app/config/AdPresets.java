package app.config;

/**
 * Preset rules of the ad loaders.
 */
public final class AdPresets {
    /** The app-open ad's rule: shown when the app comes back to the front. */
    public static final int openAdPreset = 1;
}
