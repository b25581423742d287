package ads.fullscreen.callbacks;

public interface SubCallback<T> {
    /** Called when the ad failed to show full screen content. */
     void onAdShowFailed(AdErrorInfo adError);

    /** Called when the ad has loaded. */
    void onAdLoaded(ResultHolder<T> result);

    /** Called when finished showing ad */
    void onAdFinished(boolean shown);

    void onAdClicked();

    void onAdClosed();

    void onAdImpression();

    void onAdShowed();
}
