package app.billing.livedata;

import androidx.lifecycle.Observer;

import com.billing.pay.livedata.SingleMediatorLiveEvent;

/**
 * Observer that forwards a change to the wrapped observer only while the event has a pending update.
 */
public final class SingleEventObserver<T> implements Observer<T> {

    public final SingleMediatorLiveEvent<T> event;
    public final Observer<? super T> observer;

    public SingleEventObserver(SingleMediatorLiveEvent<T> event, Observer<? super T> observer) {
        this.event = event;
        this.observer = observer;
    }

    @Override
    /**
     * Passes the value on only if {@code singleUpdate} was {@code true}, and resets it to {@code false}.
     */
    public final void onChanged(T t) {
        // The compare-and-set clears the flag atomically, so only one observer receives each
        // pending update; later observers see false and skip it.
        if (event.singleUpdate.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }

}
