/*
 * For each purchase value of one product, runs SubPurchaseSaver on the I/O executor. That task
 * saves a status row for a non-null purchase and deletes the product's row for null.
 */
package app.billing;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;

public final class PurchaseSaveObserver implements Observer {

    public final BillingRepository repository;

    public final String productId;

    public PurchaseSaveObserver(BillingRepository repository, String productId) {
        this.repository = repository;
        this.productId = productId;
    }

    @Override
    public final void onChanged(Object value) {
        Purchase purchase = (Purchase) value;
        repository.ioExecutor.execute(new SubPurchaseSaver(repository, purchase, productId));
    }
}
