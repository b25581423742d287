package ads.fullscreen.callbacks;

public interface FullScreenListener<T> extends LoadCallback<T> {

    /** Called when ad is clicked. */
    void onAdClicked();

    /** Called when ad is dismissed. */
    void onAdClosed();

    /** Called when an impression is recorded for an ad. */
    void onAdImpression();

    /** Called when an ad opens an overlay that covers the screen. */
    void onAdOpened();
}
