/*
 * On each purchase update, runs a PurchaseClearTask on the repository's ioExecutor, so the
 * database write happens off the observer's thread.
 */
package app.billing;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;

public final class PurchaseObserver implements Observer {
    public final BillingRepository repository;

    public PurchaseObserver(BillingRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onChanged(Object value) {
        Purchase purchase = (Purchase) value;
        repository.ioExecutor.execute(new PurchaseClearTask(repository, purchase));
    }

}
