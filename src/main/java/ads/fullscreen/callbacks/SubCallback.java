package ads.fullscreen.callbacks;

public interface SubCallback<T> {
    /** Called when the ad failed to show full screen content. */
     void onAdShowFailed(AdErrorInfo adError);

    /** Called when ad failed to load. */
    void onAdFailed(ResultHolder<T> errorInfo);

    /** Called when finished showing ad */
    void onAdFinished(boolean shown);

    void onAdClicked();

    void onAdClosed();

    void onAdImpression();

    void onAdShowed();
}
