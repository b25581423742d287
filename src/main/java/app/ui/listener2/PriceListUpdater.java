/*
 * Copies one subscription product's price into the pay screen. The product id is compared with the
 * first and second entries of the app's subscription SKU list. The matching slot receives the
 * product, an offer key and the price text; a product matching neither entry changes nothing.
 */
package app.ui.listener2;

import com.billing.pay.db.PriceDetails;
import app.billing.model.AugmentedSkuDetails;
import com.normeza.remote.control.tv.MyApplication;
import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.ui.activity.PayActivity;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PriceListUpdater implements Runnable {
    public final PayActivity activity;
    public final AugmentedSkuDetails product;

    public PriceListUpdater(PayActivity activity, AugmentedSkuDetails product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public final void run() {
        PayActivity activity = this.activity;
        AugmentedSkuDetails product = this.product;
        Objects.requireNonNull(activity);
        // get(0) needs at least one SKU in the list. get(1), reached only when the first does not
        // match, needs two, or an IndexOutOfBoundsException is thrown.
        if (MyApplication.subscriptionSkus.get(0).equals(product.productId)) {
            activity.quarterlyProduct = product;
            // Each map entry and each price detail overwrites the one before it, so the last key
            // and the last price in iteration order are what remain.
            for (Map.Entry<String, List<PriceDetails>> entry : product.mPrices.entrySet()) {
                activity.quarterlyId = entry.getKey();
                for (PriceDetails details : entry.getValue()) {
                    activity.mQuarterly.setText(details.price);
                }
            }
        } else if (MyApplication.subscriptionSkus.get(1).equals(product.productId)) {
            activity.freeProduct = product;
            for (Map.Entry<String, List<PriceDetails>> entry : product.mPrices.entrySet()) {
                activity.freeId = entry.getKey();
                for (PriceDetails details : entry.getValue()) {
                    // For a price of $9.99, the text is $9.99, a slash, the year string, a space
                    // and the after-3-day string.
                    activity.mFreePrice.setText(details.price + "/" + activity.getString(R.string.year) + " " + activity.getString(R.string.after_3_day));
                }
            }
        }
    }
}
