// Stand-in for Google Mobile Ads (not served by any registry): a plain stand-in, loads succeed on the main thread.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context) { super(context); }
    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setNativeAd(NativeAd nativeAd) { this.nativeAd = nativeAd; }
    public NativeAd getNativeAd() { return nativeAd; }
    /**
     * Ignored here; the real view registers asset views.
     */
    public void setHeadlineView(View view) {}
    public void setBodyView(View view) {}
    public void setIconView(View view) {}
    public void setCallToActionView(View view) {}
    public void setStarRatingView(View view) {}
    public void setMediaView(MediaView view) {}
    public void destroy() { nativeAd = null; }
}
