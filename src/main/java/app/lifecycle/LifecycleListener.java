package app.lifecycle;

/**
 * Hears when the app as a whole is created, started, resumed, paused, stopped and destroyed.
 */
public interface LifecycleListener {
    void onAppCreated();

    void onAppStarted();

    void onAppResumed();

    void onAppPaused();

    /**
     * BaseApplication sets state 4 after this call, and state 5 after onAppDestroyed.
     */
    void onAppStopped();

    void onAppDestroyed();
}
