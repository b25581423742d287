// Stand-in for Google Mobile Ads (not served by any registry): a plain stand-in, loads succeed on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdListener listener;
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdSize getAdSize() { return adSize; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdListener(AdListener listener) { this.listener = listener; }

    /**
     * Always succeeds here with a plain Ad label, whatever the size or unit id, while Google
     * Mobile Ads loads can fail.
     */
    public void loadAd(AdRequest request) {
        StandInAds.post(() -> {
            StandInAds.loaded++;
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Ad");
            addView(label);
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void pause() {}
    public void resume() {}
    public void destroy() { removeAllViews(); }
}
