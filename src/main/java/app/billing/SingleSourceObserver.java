/*
 * Reads a one-shot list of VipStatus rows and posts the single row, or null when the list is null
 * or empty. It then detaches the source.
 */
package app.billing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.billing.pay.livedata.SingleMediatorLiveEvent;

import app.billing.model.VipStatus;

import java.util.List;

public final class SingleSourceObserver implements Observer {

    public final SingleMediatorLiveEvent result;
    public final LiveData source;

    public SingleSourceObserver(SingleMediatorLiveEvent result, LiveData source) {
        this.result = result;
        this.source = source;
    }

    @Override
    public final void onChanged(Object value) {

        SingleMediatorLiveEvent result = this.result;
        LiveData source = this.source;
        List list = (List) value;

        if (list == null || list.size() == 0) {
            result.postValue(null);
        } else if (list.size() > 1) {
            list.size();
        } else {
            result.postValue((VipStatus) list.get(0));
        }
        result.removeSource(source);
    }
}
