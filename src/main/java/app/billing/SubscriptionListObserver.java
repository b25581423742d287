/*
 * Passes a subscription purchases LiveData on to PurchasesListener. A list is reported as success,
 * and null as failure with a new empty list, the same as ListObserver.
 */
package app.billing;

import androidx.lifecycle.Observer;

import app.billing.callback.PurchasesListener;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionListObserver implements Observer {

    public final PurchasesListener callback;

    public SubscriptionListObserver(PurchasesListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object purchases) {
        PurchasesListener callback = this.callback;
        List list = (List) purchases;
        // With a null callback, each update does nothing.
        if (callback != null) {
            if (list == null) {
                callback.onPurchasesLoaded(false, new ArrayList<>());
                return;
            }
            callback.onPurchasesLoaded(true, list);
        }
    }

}
