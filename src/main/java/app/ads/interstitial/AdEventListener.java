/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package app.ads.interstitial;

public interface AdEventListener {
}
