/*
 * Listens for six lifecycle events of whichever owner it is registered with, using androidx
 * annotated observer methods; every handler runs the same two steps and none of them returns
 * normally.
 */
package com.obdatra.app.lib.ads.openAd;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import g.p.a.a.a.j.a;

import java.util.Objects;

public class AppOpenAdManagerImp$2 implements LifecycleObserver {
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    public void onCreateApp() {
        int value = a.a;
        // Objects.requireNonNull with a null argument throws NullPointerException, so the throw
        // null after it is never reached; the same holds in each handler below.
        Objects.requireNonNull(null);
        throw null;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroyApp() {
        int value = a.a;
        Objects.requireNonNull(null);
        throw null;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onPauseApp() {
        int value = a.a;
        Objects.requireNonNull(null);
        throw null;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResumeApp() {
        int value = a.a;
        Objects.requireNonNull(null);
        throw null;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public void onStartApp() {
        int value = a.a;
        Objects.requireNonNull(null);
        throw null;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void onStopApp() {
        // ON_STOP is dispatched before ON_DESTROY during normal teardown, and this handler ends
        // the same way as the others.
        int value = a.a;
        Objects.requireNonNull(null);
        throw null;
    }
}
