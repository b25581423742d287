/*
 * Timeout task for one cache entry whose details are missing or expired. If no fresh details
 * arrive in time, it counts the entry as done and detaches that entry's source.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;

import com.billing.pay.livedata.SingleMediatorLiveEvent;

import app.billing.buffer.PurchaseBuffer;

public final class DelayedRemoveTask implements Runnable {
    public final PurchaseBuffer productGroup;
    public final SingleMediatorLiveEvent liveData;
    public final MutableLiveData source;

    public DelayedRemoveTask(PurchaseBuffer productGroup, SingleMediatorLiveEvent liveData, MutableLiveData source) {
        this.productGroup = productGroup;
        this.liveData = liveData;
        this.source = source;
    }

    @Override
    public final void run() {
        PurchaseBuffer productGroup = this.productGroup;
        SingleMediatorLiveEvent mainLiveData = this.liveData;
        MutableLiveData purchaseLiveData = this.source;
        // The entry is counted without adding any details, so a product with no details does not
        // hold back publication. The buffer is posted only when the check returns true.
        if (productGroup.incrementAndCheck()) {
            mainLiveData.postValue(productGroup);
        }
        // After detaching, a late value from this source no longer reaches its SourceObserver.
        mainLiveData.removeSource(purchaseLiveData);
    }
}
