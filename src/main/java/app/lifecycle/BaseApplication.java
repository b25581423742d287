/*
 * Abstract Application base that owns the shared lifecycle state: activity counters, pending
 * flags, a main-looper handler, listener lists and a static state code. onCreate registers an
 * ActivityTracker, which updates that state, and starts a Firebase Remote Config fetch whose
 * outcome ConfigFetchListener records. The pending flags chain the app-level transitions: a stop
 * is reported only after a pause, and a destroy only after a stop. Each is reported once until the
 * matching upward transition clears its flag.
 */
package app.lifecycle;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import app.ads.XorDecoder;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseApplication extends Application {
    public final String name = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Entries walked by ConfigFetchListener when the config fetch completes.
     */
    public ArrayList<FailureCallback> fallbacks = new ArrayList<>();
    public int activityCount = 0;
    public int startedCount = 0;
    public int resumedCount = 0;
    /**
     * All three flags start true, so the first activity created, started and resumed fires the
     * app-level created, started and resumed hooks.
     */
    public boolean pendingPause = true;
    public boolean pendingStop = true;
    public boolean pendingDestroy = true;
    /**
     * 0 while the fetch is pending, 1 after success, 2 after failure, as set by
     * ConfigFetchListener.
     */
    public int fetchStatus = 0;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public ArrayList<LifecycleListener> lifecycleListeners = new ArrayList<>();
    public ArrayList<ActivityListener> activityCallbacks = new ArrayList<>();
    /**
     * Last app-level transition: 0 created, 1 started, 2 resumed, 3 paused, 4 stopped, 5
     * destroyed.
     */
    public static int state;
    /**
     * A single instance is kept so that removeCallbacks can cancel the exact runnable that was
     * posted.
     */
    public Runnable backgroundCheck = new BackgroundCheckTask(this);

    @Override
    public void onCreate() {
        super.onCreate();

        if (appContext == null) {
            appContext = getApplicationContext();
        }

        registerActivityLifecycleCallbacks(new ActivityTracker(this));
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
        fetchStatus = 0;
        // Firebase is initialized explicitly only in a process whose name differs from the package
        // name.
        if (!isMainProcess()) {
            FirebaseApp.initializeApp(this);
        }
        // A zero minimum fetch interval requests fresh values on each launch; ConfigFetchListener
        // handles the result.
        FirebaseRemoteConfig.getInstance().fetch(0L).addOnCompleteListener(new ConfigFetchListener(this));
    }

    public abstract static class FailureCallback {
        public void onFailure() {
        }
    }

    public boolean isConsentRequired() {
        // True only for the UMP status REQUIRED; any other consent status gives false.
        return UserMessagingPlatform.getConsentInformation(this).getConsentStatus() == ConsentInformation.CONSENT_STATUS_REQUIRED;
    }

    /**
     * Finds the running-process entry whose pid matches this process and compares its name with
     * the package name. If no entry matches, processName keeps the package name, so the result is
     * true.
     */
    public boolean isMainProcess() {
        ActivityManager am = getSystemService(ActivityManager.class);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        String processName = this.getPackageName();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningApps.iterator();

        ActivityManager.RunningAppProcessInfo appProcess;
        do {
            if (!iterator.hasNext()) {
                return processName.equals(getPackageName());
            }

            appProcess = iterator.next();
        } while (appProcess.pid != Process.myPid());

        processName = appProcess.processName;
        return processName.equals(getPackageName());
    }

    public final void onAllActivitiesDestroyed() {
        // The check requires pendingStop, so a destroy is reported only after a stop. It removes
        // any queued background check and sets pendingDestroy so the next created activity fires
        // onAppCreated.
        if (activityCount == 0 && pendingStop) {
            mainHandler.removeCallbacks(backgroundCheck);
            pendingDestroy = true;
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            for (LifecycleListener lifecycleListener : lifecycleListeners) {
                if (lifecycleListener != null) lifecycleListener.onAppDestroyed();
            }
            state = 5;
        }
    }

    public final void onAllActivitiesStopped() {
        // The check requires pendingPause, so a stop is reported only after the background check
        // reported a pause. Setting pendingStop lets the next started activity fire onAppStarted.
        if (startedCount == 0 && pendingPause) {
            pendingStop = true;
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            for (LifecycleListener lifecycleListener : lifecycleListeners) {
                if (lifecycleListener != null) lifecycleListener.onAppStopped();
            }
            state = 4;
        }
    }
}
