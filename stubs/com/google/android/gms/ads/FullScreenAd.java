// Stand-in for Google Mobile Ads (not served by any registry): a plain stand-in, loads succeed on the main thread.
// The shared part of the stand-in's full-screen ads: show() reports shown, then dismissed.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }

    /**
     * Ignored in this stub.
     */
    public void setImmersiveMode(boolean immersive) {}

    public void show(Activity activity) {
        StandInAds.shown++;
        FullScreenContentCallback c = callback;
        if (c == null) return;
        StandInAds.post(() -> {
            c.onAdShowedFullScreenContent();
            c.onAdImpression();
            StandInAds.post(c::onAdDismissedFullScreenContent);
        });
    }
}
