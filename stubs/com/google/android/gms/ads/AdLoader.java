// Stand-in for Google Mobile Ads (not served by any registry): a plain stand-in, loads succeed on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) { this.builder = builder; }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    /**
     * Never fails here: each of maxNumberOfAds loads gives an empty NativeAd and then onAdLoaded,
     * while Google Mobile Ads may fail or return fewer.
     */
    public void loadAds(AdRequest request, int maxNumberOfAds) {
        StandInAds.post(() -> {
            for (int i = 0; i < maxNumberOfAds; i++) {
                StandInAds.loaded++;
                if (builder.nativeListener != null) builder.nativeListener.onNativeAdLoaded(new NativeAd());
                if (builder.adListener != null) builder.adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { nativeListener = listener; return this; }
        public Builder withAdListener(AdListener listener) { adListener = listener; return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(this); }
    }
}
