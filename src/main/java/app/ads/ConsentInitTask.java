/*
 * Works under the application's monitor, so fetchStatus and the fallbacks list are read and
 * changed together.
 */
package app.ads;

import app.lifecycle.BaseApplication;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Objects;

/**
 * Queues a FallbackTask on the application, acting on it first according to the
 * application's current stage.
 */
public final class ConsentInitTask implements Runnable {
    public final AdManager adManager;
    public final BaseApplication application;

    public ConsentInitTask(AdManager adManager, BaseApplication application) {
        this.adManager = adManager;
        this.application = application;
    }

    @Override
    public final void run() {
        AdManager manager = adManager;
        Objects.requireNonNull(manager);
        FallbackTask fallbackTask = new FallbackTask(manager, application);
        synchronized (application) {
            // Stage 0 only queues the task; stage 1 first activates the fetched Firebase Remote
            // Config values; any other stage runs onFailure at once; in every case the task is
            // still queued.
            int stage = application.fetchStatus;
            if (stage != 0) {
                if (stage != 1) {
                    fallbackTask.onFailure();
                } else {
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    FirebaseRemoteConfig.getInstance().activate();
                }
            }
            application.fallbacks.add(fallbackTask);
        }
    }
}
