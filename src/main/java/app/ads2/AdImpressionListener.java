/*
 * Adds an impression callback to the ad event callbacks.
 */
package app.ads2;

public interface AdImpressionListener extends AdEventListener {
    void onAdImpression();
}
