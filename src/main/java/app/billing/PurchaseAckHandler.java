/*
 * Reports the result of a consume request to the billing manager's purchaseHandler. Success passes
 * the purchase; failure passes null.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.Objects;

public final class PurchaseAckHandler implements ConsumeResponseListener {

    public final BillingManager repository;
    public final Purchase purchase;

    public PurchaseAckHandler(BillingManager repository, Purchase purchase) {
        this.repository = repository;
        this.purchase = purchase;
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String str) {
        BillingManager repository = this.repository;
        Purchase purchase = this.purchase;
        Objects.requireNonNull(repository);
        // Response code 0 is BillingResponseCode.OK. Any other code is reported as failure.
        if (billingResult.getResponseCode() == 0) {
            purchase.toString();
            repository.purchaseHandler.onPurchaseResult(true, purchase);
        } else {
            repository.purchaseHandler.onPurchaseResult(false, null);
        }
    }
}
