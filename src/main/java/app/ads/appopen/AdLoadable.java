package app.ads.appopen;

/**
 * Marker interface without methods.
 */
public interface AdLoadable {
}
