package app.ads.base;

/**
 * Marker interface.
 */
public interface AdMarker {
}
