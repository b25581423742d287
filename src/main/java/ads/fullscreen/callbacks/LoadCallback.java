/*
 * Load result contract: one call for a failure with error info and one for a success with the
 * result holder.
 */
package ads.fullscreen.callbacks;

public interface LoadCallback<T> {
    void onAdFailedToLoad(AdErrorInfo adError);

    void onAdLoaded(ResultHolder<T> result);
}
