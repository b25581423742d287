package app.billing;

import androidx.lifecycle.Observer;

import app.ui.listener2.ListResultListener;

import java.util.ArrayList;
import java.util.List;

public final class ListObserver implements Observer {

    public final ListResultListener callback;

    public ListObserver(ListResultListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object purchases) {
        ListResultListener callback = this.callback;
        List list = (List) purchases;
        if (callback != null) {
            if (list == null) {
                callback.onListResult(false, new ArrayList<>());
                return;
            }
            callback.onListResult(true, list);
        }
    }
}
