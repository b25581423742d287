/*
 * Shared state for ad loaders: an error callback set at construction, a concurrent map of loaded
 * ads keyed by placement, a banner and the current loaded ad.
 */
package app.ads2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads2.model.LoadedAd;
import app.ads2.banner.BannerView;

public abstract class BaseAdLoader implements AdLoader2 {
    public ErrorCallback<AdError> errorCallback;
    public Map<String, LoadedAd> adsByPlacement = new ConcurrentHashMap<>();
    public BannerView banner;
    public LoadedAd loadedAd;

    public BaseAdLoader(ErrorCallback<AdError> callback) {
        this.errorCallback = callback;
    }
}
