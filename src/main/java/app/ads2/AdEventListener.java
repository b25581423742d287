/*
 * Callbacks for an ad's load, open, close, click and load-failure events.
 */
package app.ads2;

public interface AdEventListener {
    void onAdLoaded();

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();

    void onAdFailedToLoad(int errorCode, String description);
}
