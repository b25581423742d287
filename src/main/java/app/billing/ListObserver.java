/*
 * Adapts a purchases LiveData to PurchasesListener. A list is reported as success with that list,
 * and a null value as failure with a new empty list.
 */
package app.billing;

import androidx.lifecycle.Observer;

import app.billing.callback.PurchasesListener;

import java.util.ArrayList;
import java.util.List;

public final class ListObserver implements Observer {

    public final PurchasesListener callback;

    public ListObserver(PurchasesListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object purchases) {
        PurchasesListener callback = this.callback;
        List list = (List) purchases;
        // With a null callback, every update is dropped.
        if (callback != null) {
            if (list == null) {
                callback.onPurchasesLoaded(false, new ArrayList<>());
                return;
            }
            callback.onPurchasesLoaded(true, list);
        }
    }
}
