/*
 * Receives product details loaded by the billing layer for the pay screen. For a subscription
 * result, it posts a PayPriceUpdater to the UI thread for each product whose id equals the first
 * lifetime SKU.
 */
package app.ui.listener2;

import app.billing.callback.PurchasesListener;
import app.billing.model.AugmentedSkuDetails;
import com.normeza.remote.control.tv.MyApplication;
import com.normeza.remote.control.tv.ui.activity.PayActivity;

import java.util.List;
import java.util.Objects;

public final class PurchaseQueryCallback implements PurchasesListener {
    public final PayActivity activity;

    public PurchaseQueryCallback(final PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesLoaded(final boolean isSubscription, final List purchases) {
        final PayActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Non-subscription results and empty lists are ignored; a null list would throw at size().
        if (isSubscription && purchases.size() != 0) {
            // The raw list is cast unchecked, so an element that is not AugmentedSkuDetails throws
            // ClassCastException when the loop reaches it.
            for (AugmentedSkuDetails product : (List<AugmentedSkuDetails>) purchases) {
                if (MyApplication.lifetimeSkus.get(0).equals(product.productId)) {
                    activity.runOnUiThread(new PayPriceUpdater(activity, product));
                }
            }
        }
    }
}
