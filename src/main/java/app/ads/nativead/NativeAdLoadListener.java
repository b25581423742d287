package app.ads.nativead;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.XorDecoder;
import ads.fullscreen.callbacks.FullScreenListener;
import ads.fullscreen.callbacks.LoadListener;

public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final AdManager owner;
    public final AdSlot slot;
    public final FullScreenListener delegate;

    public NativeAdLoadListener(
            AdManager owner,
            AdSlot slot,
            FullScreenListener delegate
    ) {
        this.owner = owner;
        this.slot = slot;
        this.delegate = delegate;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        slot.status.loadedAtMillis = System.currentTimeMillis();
        owner.updateStatus(slot.status, "", 1);
        owner.storeNativeAd(slot.status, "", nativeAd);

        String tag = owner.tag;
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        LoadListener cur = delegate;
        if (cur != null) {
            NativeAdWrapper wrapper = new NativeAdWrapper(nativeAd);
            System.currentTimeMillis();
            cur.onLoaded(wrapper);
        }
        if (owner.nativeListeners.get(slot.status) != null) {
            owner.nativeListeners.get(slot.status).onNativeAdLoaded(nativeAd);
        }
    }
}
