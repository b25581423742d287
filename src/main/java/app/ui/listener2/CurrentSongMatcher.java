/*
 * Receives the loaded product list and stores, in MyApplication.adHelper, the first entry whose
 * productId equals the first lifetime SKU; this happens on the calling thread.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.MyApplication;
import com.normeza.remote.control.tv.ui.activity.BaseActivity;

import app.billing.callback.PurchasesListener;
import app.billing.model.AugmentedSkuDetails;

import java.util.Iterator;
import java.util.List;

public final class CurrentSongMatcher implements PurchasesListener {
    public static final CurrentSongMatcher INSTANCE = new CurrentSongMatcher();

    @Override // app.billing.callback.PurchasesListener
    public final void onPurchasesLoaded(boolean success, List list) {
        boolean firstEnter = BaseActivity.firstEnter;
        // A failed load or an empty list leaves adHelper unchanged; the search stops at the first
        // match, so later duplicates are ignored.
        if (success && list.size() != 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                AugmentedSkuDetails details = (AugmentedSkuDetails) it.next();
                if (MyApplication.lifetimeSkus.get(0).equals(details.productId)) {
                    MyApplication.adHelper = details;
                    return;
                }
            }
        }
    }
}
