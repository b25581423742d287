/*
 * Receives the loaded product list for the main screen and, for each entry whose productId equals
 * the first lifetime SKU, posts a SetCurrentProductTask to the UI thread.
 */
package app.ui.listener2;

import android.app.Activity;

import com.normeza.remote.control.tv.MyApplication;
import com.normeza.remote.control.tv.ui.activity.MainActivity;

import app.billing.callback.PurchasesListener;
import app.billing.model.AugmentedSkuDetails;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class MainPlaylistLoadListener implements PurchasesListener {
    public final MainActivity activity;

    public MainPlaylistLoadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // app.billing.callback.PurchasesListener
    public final void onPurchasesLoaded(boolean success, List list) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        // Unlike CurrentSongMatcher, this loop keeps going after a match, so each duplicate match
        // posts its own task; a failed or empty load posts none.
        if (success && list.size() != 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                AugmentedSkuDetails details = (AugmentedSkuDetails) it.next();
                if (MyApplication.lifetimeSkus.get(0).equals(details.productId)) {
                    activity.runOnUiThread(new SetCurrentProductTask(details));
                }
            }
        }
    }
}
