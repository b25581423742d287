// Stand-in for Google Mobile Ads (not served by any registry): a plain stand-in, loads succeed on the main thread.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    /**
     * Fixed values here; real ads return served assets.
     */
    public String getHeadline() { return "Stand-in ad"; }
    public String getBody() { return "An ad from the ad stand-in"; }
    public String getCallToAction() { return "Open"; }
    public Double getStarRating() { return 4.0; }
    public Image getIcon() { return new Image(); }
    public MediaContent getMediaContent() { return new MediaContent(); }
    public void destroy() {}

    public static class Image {
        public Drawable getDrawable() { return new ColorDrawable(Color.rgb(0xF5, 0xA6, 0x23)); }
        public Uri getUri() { return null; }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
