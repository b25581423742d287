package app.config;

import app.ads.LoadStatus;

/**
 * The load state of every ad unit the app uses. The code holds no ad unit ids, so each unit goes by its
 * place in the app; the ad service stand-in answers to any name.
 */
public final class AdUnitIds {
    /** The splash screen's ad (wrapper.AdSettings.adUnit). */
    public static final LoadStatus configUnit = new LoadStatus("splash");
    /** The app-open ad. */
    public static final LoadStatus openAdUnit = new LoadStatus("app-open");
    /**
     * Every unit has its own LoadStatus, so one unit's load state never touches another's.
     * AdPlacements reuses the two native ones.
     */
    public static final LoadStatus interstitialUnit = new LoadStatus("interstitial");
    public static final LoadStatus interstitialFallbackUnit = new LoadStatus("interstitial-fallback");
    public static final LoadStatus nativePrimaryUnit = new LoadStatus("native");
    public static final LoadStatus nativeSecondaryUnit = new LoadStatus("native-secondary");
}
