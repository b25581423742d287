/*
 * Turns a purchase count into a has-purchases flag on the result LiveData. For example, 3 posts
 * true and 0 posts false.
 */
package app.billing;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public final class IntegerObserver implements Observer {

    public final MediatorLiveData result;

    public IntegerObserver(MediatorLiveData result) {
        this.result = result;
    }

    @Override
    public final void onChanged(Object value) {
        MutableLiveData result = this.result;
        Integer purchasesCount = (Integer) value;
        // A null count posts nothing, so the result keeps its previous value.
        if (purchasesCount != null) {
            result.postValue(purchasesCount > 0);
        }
    }
}
