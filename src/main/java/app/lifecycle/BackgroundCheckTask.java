/*
 * Runs 700 ms after the resumed count drops to zero. If nothing resumed meanwhile, it marks the
 * app paused, fires the paused hooks, sets state 3, and then lets BaseApplication check for a full
 * stop and destroy.
 */
package app.lifecycle;

import app.ads.XorDecoder;

public final class BackgroundCheckTask implements Runnable {
    public final BaseApplication app;

    public BackgroundCheckTask(BaseApplication app) {
        this.app = app;
    }

    @Override
    public final void run() {
        if (app.resumedCount == 0) {
            app.pendingPause = true;
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            for (LifecycleListener lifecycleListener : app.lifecycleListeners) {
                if (lifecycleListener != null) lifecycleListener.onAppPaused();
            }
            BaseApplication.state = 3;
        }
        // The stop check runs before the destroy check because the destroy check requires
        // pendingStop, which the stop check may have just set.
        app.onAllActivitiesStopped();
        app.onAllActivitiesDestroyed();
    }
}
