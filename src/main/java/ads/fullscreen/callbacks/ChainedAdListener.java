/*
 * Continues a sequential load chain: after each load result, success or failure, it takes the next
 * item from the front of the manager's pendingRequests and loads it with a new listener carrying
 * the same runnable, or it runs the runnable once the list is empty. Show events go to
 * AdEventNotifier.
 */
package ads.fullscreen.callbacks;

import app.ads.XorDecoder;

public class ChainedAdListener implements FullScreenListener {
    public final AdManagerBase outer;
    public final Runnable runnable;

    public ChainedAdListener(AdManagerBase adCache, Runnable runnable) {
        outer = adCache;
        this.runnable = runnable;
    }

    /**
     * A failure does not stop the chain; it advances exactly as a success does.
     */
    @Override
    public void onAdFailedToLoad(AdErrorInfo adErrorInfo) {


        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
if (outer.pendingRequests.isEmpty()) {
            // No pending requests left
            runnable.run();
        } else {
            // Taking from the front makes items load in the config's order, one at a time.
            AdItem nextItem = (AdItem) outer.pendingRequests.remove(0);
            outer.loadThen(nextItem, runnable);
        }
    }

    @Override
    public void onAdLoaded(ResultHolder result) {
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
if (outer.pendingRequests.isEmpty()) {
            // No pending requests left
            runnable.run();
        } else {
            AdItem nextItem = (AdItem) outer.pendingRequests.remove(0);
            outer.loadThen(nextItem, runnable);
        }
    }

    @Override
    public void onAdImpression() {
        AdEventNotifier.notifyImpressed(this);
    }

    @Override
    public void onAdOpened() {
        AdEventNotifier.notifyOpened(this);
    }

    @Override
    public void onAdClosed() {
        AdEventNotifier.notifyClosed(this);
    }

    @Override
    public void onAdClicked() {
        AdEventNotifier.notifyClicked(this);
    }

}
