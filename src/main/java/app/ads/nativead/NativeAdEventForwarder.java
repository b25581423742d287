/*
 * Relays native ad lifecycle events from the Google Mobile Ads AdListener to two receivers: an
 * optional FullScreenListener given at construction, and whatever listener the owning AdManager
 * returns for the slot's request. Each callback notifies the delegate first and then the owner's
 * listener. The owner's listener is looked up again on every event, so one registered or replaced
 * after construction still receives later events. Load success and failure also update the
 * request's status before anyone is notified.
 */
package app.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.XorDecoder;
import ads.fullscreen.callbacks.AdLoadException;
import ads.fullscreen.callbacks.FullScreenListener;
import ads.fullscreen.callbacks.LoadCallback;

public class NativeAdEventForwarder extends AdListener {

    public final AdManager owner;
    public final FullScreenListener delegate;
    public final AdSlot slot;

    public NativeAdEventForwarder(
            AdManager owner,
            FullScreenListener delegate,
            AdSlot slot
    ) {
        this.owner = owner;
        this.delegate = delegate;
        this.slot = slot;
    }

    @Override
    public void onAdClicked() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        if (delegate != null) {
            delegate.onAdClicked();
        }
        if (owner.getListener(slot.request) != null) {
            owner.getListener(slot.request).onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        if (delegate != null) {
            delegate.onAdClosed();
        }
        if (owner.getListener(slot.request) != null) {
            owner.getListener(slot.request).onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        // The failure status is recorded before any listener runs, so a listener that reads the
        // status already sees it.
        owner.setLoadStatus(slot.request, "", 2);

        LoadCallback cur = delegate;
        if (cur != null) {
            // The delegate gets the SDK error wrapped in AdLoadException, or null when the SDK
            // passes null, while the owner's listener receives the raw LoadAdError.
            cur.onAdFailedToLoad(error == null ? null : new AdLoadException(error));
        }
        if (owner.getListener(slot.request) != null) {
            owner.getListener(slot.request).onAdFailedToLoad(error);
        }
    }

    @Override
    public void onAdImpression() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        if (delegate != null) {
            delegate.onAdImpression();
        }
        if (owner.getListener(slot.request) != null) {
            owner.getListener(slot.request).onAdImpression();
        }
    }

    /**
     * The delegate is not called here; its onAdLoaded comes from NativeAdLoadListener, which
     * receives the NativeAd itself.
     */
    @Override
    public void onAdLoaded() {
        slot.request.setStatus(1);
        // Sets the request's interval to 3,000,000 ms, which is 50 minutes, on every successful
        // load.
        slot.request.loadIntervalMillis = 3000000L;
        if (owner.getListener(slot.request) != null) {
            owner.getListener(slot.request).onAdLoaded();
        }
    }

    @Override
    public void onAdOpened() {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        if (delegate != null) {
            delegate.onAdOpened();
        }
        if (owner.getListener(slot.request) != null) {
            owner.getListener(slot.request).onAdOpened();
        }
    }
}
