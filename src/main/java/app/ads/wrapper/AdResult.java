/*
 * Ad result that callers build with type 1 for interstitials and 2 for app-open ads; its
 * constructors store nothing.
 */
package app.ads.wrapper;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdResult {

    public AdResult(int type, AppOpenAd appOpenAd) {
    }

    public AdResult(int type, InterstitialAd interstitialAd) {
    }
}
