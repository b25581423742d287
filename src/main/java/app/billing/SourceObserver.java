/*
 * Receives refreshed details for one missing or expired cache entry and adds them to the shared
 * buffer. The buffer is posted when incrementAndCheck returns true.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.billing.pay.livedata.SingleMediatorLiveEvent;

import app.billing.model.AugmentedSkuDetails;
import app.billing.buffer.PurchaseBuffer;

public final class SourceObserver implements Observer {

    public final PurchaseBuffer productGroup;
    public final Runnable removeTask;
    public final SingleMediatorLiveEvent result;
    public final MutableLiveData source;

    public SourceObserver(PurchaseBuffer productGroup, Runnable removeTask,
                          SingleMediatorLiveEvent result, MutableLiveData source) {
        this.productGroup = productGroup;
        this.removeTask = removeTask;
        this.result = result;
        this.source = source;
    }

    @Override
    public final void onChanged(Object value) {
        PurchaseBuffer productGroup = this.productGroup;
        Runnable removeTask = this.removeTask;
        SingleMediatorLiveEvent result = this.result;
        MutableLiveData source = this.source;

        AugmentedSkuDetails it = (AugmentedSkuDetails) value;
        // The pending DelayedRemoveTask is cancelled first, so the timeout cannot count this entry
        // a second time.
        productGroup.mainHandler.removeCallbacks(removeTask);
        // If add fails, the entry is not counted here.
        if (productGroup.add(it) ? productGroup.incrementAndCheck() : false) {
            result.postValue(productGroup);
        }

        // Removing the source makes this observer handle only one value per request.
        result.removeSource(source);
    }
}
