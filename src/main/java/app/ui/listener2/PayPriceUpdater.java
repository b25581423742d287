/*
 * Runnable that records a billing product in MyApplication.adHelper and writes its price details
 * onto the pay screen's lifetime price label.
 */
package app.ui.listener2;

import com.billing.pay.db.PriceDetails;
import com.normeza.remote.control.tv.MyApplication;
import com.normeza.remote.control.tv.ui.activity.PayActivity;

import app.billing.model.AugmentedSkuDetails;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class PayPriceUpdater implements Runnable {

    public final PayActivity activity;
    public final AugmentedSkuDetails product;

    public PayPriceUpdater(PayActivity payActivity, AugmentedSkuDetails product) {
        this.activity = payActivity;
        this.product = product;
    }

    public final void run() {
        PayActivity payActivity = this.activity;
        AugmentedSkuDetails it = this.product;
        Objects.requireNonNull(payActivity);

            MyApplication.adHelper = it;

            // Each price entry overwrites lifetimeId with its key and overwrites the label with
            // each of its prices, so the last entry and last price visited are what remain. An
            // empty price map leaves both untouched.
            for (Map.Entry entry : it.mPrices.entrySet()) {
                payActivity.lifetimeId = (String) entry.getKey();

                for (PriceDetails prices : (List<PriceDetails>) entry.getValue()) {
                    payActivity.mLifetime.setText(prices.price);
                }
            }
        }
}
