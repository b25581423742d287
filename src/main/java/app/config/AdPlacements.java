package app.config;

import app.ads.LoadStatus;

/**
 * The native ad units of the screens' ad cards.
 */
public final class AdPlacements {
    /** The large card (mirroring screen). */
    public static final LoadStatus NAV_LARGE = AdUnitIds.nativePrimaryUnit;
    /** The small cards (list screens). */
    public static final LoadStatus NAV_SMALL = AdUnitIds.nativeSecondaryUnit;
}
