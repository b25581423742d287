/*
 * Wraps every observer in a SingleEventObserver that is given this instance, and raises the shared
 * public flag singleUpdate on each setValue, so the wrapper can read whether a value was set.
 */
package com.billing.pay.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.billing.livedata.SingleEventObserver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A MediatorLiveData whose every new value reaches one observer once (SingleEventObserver).
 */
public class SingleMediatorLiveEvent<T> extends MediatorLiveData<T> {
    public final AtomicBoolean singleUpdate = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, new SingleEventObserver<>(this, observer));
    }

    @Override
    public void setValue(T value) {
        // Raised before super.setValue because LiveData dispatches to active observers inside that
        // call, so the flag is already true when they run.
        singleUpdate.set(true);
        super.setValue(value);
    }
}
