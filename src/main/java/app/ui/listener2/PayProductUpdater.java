/*
 * Receives loaded billing products and, on success, schedules one PriceListUpdater per product on
 * the pay screen's UI thread.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.ui.activity.PayActivity;

import app.billing.callback.PurchasesListener;
import app.billing.model.AugmentedSkuDetails;

import java.util.List;
import java.util.Objects;

public final class PayProductUpdater implements PurchasesListener {

    public final PayActivity activity;

    public PayProductUpdater(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onPurchasesLoaded(boolean success, List products) {
        PayActivity payActivity = this.activity;
        Objects.requireNonNull(payActivity);

        // The size check needs more than one product, so a list with exactly one is ignored just
        // like a failed or empty load.
        if (success && products.size() != 0 && products.size() > 1) {
            for (AugmentedSkuDetails product : (List<AugmentedSkuDetails>) products) {
                AugmentedSkuDetails it = product;
                payActivity.runOnUiThread(new PriceListUpdater(payActivity, it));
            }
        }
    }
}
