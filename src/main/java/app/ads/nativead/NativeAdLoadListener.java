/*
 * Receives each loaded NativeAd from the SDK, records it on the owning AdManager and hands it on.
 * The load time and status are stored and the ad is put into the manager before any callback runs,
 * so callbacks can already find it there. The optional delegate then gets the ad wrapped in
 * NativeAdWrapper, and the manager's loadedListeners entry for the request, if any, gets the raw
 * NativeAd.
 */
package app.ads.nativead;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.XorDecoder;
import ads.fullscreen.callbacks.FullScreenListener;
import ads.fullscreen.callbacks.LoadCallback;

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
        slot.request.loadedAtMillis = System.currentTimeMillis();
        owner.setLoadStatus(slot.request, "", 1);
        owner.putAd(slot.request, "", nativeAd);

        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        LoadCallback cur = delegate;
        if (cur != null) {
            NativeAdWrapper wrapper = new NativeAdWrapper(nativeAd);
            System.currentTimeMillis();
            cur.onAdLoaded(wrapper);
        }
        if (owner.loadedListeners.get(slot.request) != null) {
            owner.loadedListeners.get(slot.request).onNativeAdLoaded(nativeAd);
        }
    }
}
