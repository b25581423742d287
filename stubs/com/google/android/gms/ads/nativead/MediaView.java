// Stand-in for Google Mobile Ads (not served by any registry): a plain stand-in, loads succeed on the main thread.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    private com.google.android.gms.ads.MediaContent mediaContent;

    /**
     * Stored only; nothing is drawn.
     */
    public void setMediaContent(com.google.android.gms.ads.MediaContent mediaContent) { this.mediaContent = mediaContent; }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
