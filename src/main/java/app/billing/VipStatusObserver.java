/*
 * Mirrors a Boolean LiveData into repository.initialized.
 */
package app.billing;

import androidx.lifecycle.Observer;

import java.util.Objects;

public final class VipStatusObserver implements Observer {

    public final BillingRepository repository;

    public VipStatusObserver(BillingRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onChanged(Object value) {
        BillingRepository repository = this.repository;
        Boolean bool = (Boolean) value;
        Objects.requireNonNull(repository);
        // Only a non-null true sets the flag. Null and false both clear it, and a null value is
        // never unboxed.
        repository.initialized = bool != null && bool;
    }
}
