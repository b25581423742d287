/*
 * Declares loading of banner, rewarded and interstitial ads from a request: banners go into a
 * given layout at a given width and height, and the other two report to handler objects.
 */
package app.ads2;

import android.content.Context;
import android.widget.RelativeLayout;

import app.ads2.model.AdRequest2;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public interface AdLoader2 {
    void loadBanner(Context context, RelativeLayout view, AdRequest2 request, int width, int height, AdImpressionListener listener);
    void loadRewardedAd(Context context, AdRequest2 request, ScarRewardedAdHandler listener);
    void loadInterstitialAd(Context context, AdRequest2 request, ScarInterstitialAdHandler listener);


}
