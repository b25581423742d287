/*
 * Receives the platform's Activity lifecycle callbacks for the whole application and forwards each
 * one to the ActivityListener entries in the shared BaseApplication's activityCallbacks list. It
 * also keeps three counters on that application: created, started and resumed activities. When a
 * counter rises to 1 while its matching pending flag is set, the app-level LifecycleListener hooks
 * fire and the static state code is updated. Falling counters are resolved elsewhere: a zero
 * resumed count schedules the delayed background check, and stopped or destroyed events ask
 * BaseApplication whether the whole app has stopped or been destroyed.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.XorDecoder;


public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared application whose counters, pending flags, handler and listener lists these callbacks
     * read and update.
     */
    public final BaseApplication app;

    public ActivityTracker(BaseApplication app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Makes sure the SingletonHolder instance exists; the returned value is not used here.
        SingletonHolder.getInstance();
        // Listeners are forwarded to before the counter changes, so they still see the previous
        // count.
        for (ActivityListener listener : app.activityCallbacks) {
            listener.onActivityCreated(activity, savedInstanceState);
        }
        ++app.activityCount;
        // pendingDestroy starts true and is set again by onAllActivitiesDestroyed, so the created
        // hooks fire for the first activity and again after a full destroy. For example, a count
        // going from 0 to 1 with the flag set fires them, while 1 to 2 does not.
        if (app.activityCount == 1 && app.pendingDestroy) {
            app.pendingDestroy = false;
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            for (LifecycleListener lifecycleListener : app.lifecycleListeners) {
                if (lifecycleListener != null) lifecycleListener.onAppCreated();
            }
            // State code 0 marks the app as created.
            BaseApplication.state = 0;
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        for (ActivityListener listener : app.activityCallbacks) {
            listener.onActivityDestroyed(activity);
        }
        --app.activityCount;
        // BaseApplication decides whether the count has reached zero; it also requires pendingStop
        // before reporting a destroy.
        app.onAllActivitiesDestroyed();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityListener listener : app.activityCallbacks) {
            listener.onActivityPaused(activity);
        }
        --app.resumedCount;
        // When the last resumed activity pauses, the background check waits 700 ms before running.
        // Switching activities pauses one and resumes the next within that window, and
        // onActivityResumed then cancels the check, so the switch is not reported as leaving the
        // app.
        if (app.resumedCount == 0)
            app.mainHandler.postDelayed(app.backgroundCheck, Constants.BACKGROUND_CHECK_DELAY_MS);
    }

    /**
     * This and the other Pre and Post forwarders check the API level inside the loop. Those
     * callbacks were added in API 29 (Q), so they are forwarded only on that level or later.
     */
    @Override
    public void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        for (ActivityListener callbacks : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callbacks.onActivityPostCreated(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityPostDestroyed(@NonNull Activity activity) {
        for (ActivityListener callbacks : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callbacks.onActivityPostDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityPostPaused(@NonNull Activity activity) {
        for (ActivityListener callbacks : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callbacks.onActivityPostPaused(activity);
            }
        }
    }

    @Override
    public void onActivityPostResumed(@NonNull Activity activity) {
        for (ActivityListener callbacks : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callbacks.onActivityPostResumed(activity);
            }
        }
    }

    @Override
    public void onActivityPostSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        for (ActivityListener callbacks : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callbacks.onActivityPostSaveInstanceState(activity, outState);
            }
        }
    }

    @Override
    public void onActivityPostStarted(@NonNull Activity activity) {
        for (ActivityListener callbacks : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callbacks.onActivityPostStarted(activity);
            }
        }
    }

    @Override
    public void onActivityPostStopped(@NonNull Activity activity) {
        for (ActivityListener callbacks : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callbacks.onActivityPostStopped(activity);
            }
        }
    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        for (ActivityListener callbacks : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callbacks.onActivityPreCreated(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityPreDestroyed(@NonNull Activity activity) {
        for (ActivityListener callbacks : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callbacks.onActivityPreDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityPrePaused(@NonNull Activity activity) {
        for (ActivityListener callbacks : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callbacks.onActivityPrePaused(activity);
            }
        }
    }

    @Override
    public void onActivityPreResumed(@NonNull Activity activity) {
        for (ActivityListener callbacks : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callbacks.onActivityPreResumed(activity);
            }
        }
    }

    @Override
    public void onActivityPreSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        for (ActivityListener callbacks : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callbacks.onActivityPreSaveInstanceState(activity, outState);
            }
        }
    }

    @Override
    public void onActivityPreStarted(@NonNull Activity activity) {
        for (ActivityListener callbacks : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callbacks.onActivityPreStarted(activity);
            }
        }
    }

    @Override
    public void onActivityPreStopped(@NonNull Activity activity) {
        for (ActivityListener callbacks : app.activityCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callbacks.onActivityPreStopped(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        SingletonHolder.getInstance();
        for (ActivityListener listener : app.activityCallbacks) {
            listener.onActivityResumed(activity);
        }
        ++app.resumedCount;
        // Only the 0-to-1 transition matters here. If the background check already ran,
        // pendingPause is true, the app is returning from the background, and the resumed hooks
        // fire. Otherwise the check is still queued and is removed, so a quick pause and resume
        // reports nothing.
        if (app.resumedCount == 1) {
            if (app.pendingPause) {
                app.pendingPause = false;
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                for (LifecycleListener lifecycleListener : app.lifecycleListeners) {
                    if (lifecycleListener != null) lifecycleListener.onAppResumed();
                }
                // State code 2 marks the app as resumed.
                BaseApplication.state = 2;
            } else {
                app.mainHandler.removeCallbacks(app.backgroundCheck);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        for (ActivityListener listener : app.activityCallbacks) {
            listener.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        for (ActivityListener listener : app.activityCallbacks) {
            listener.onActivityStarted(activity);
        }
        ++app.startedCount;
        // pendingStop is set by onAllActivitiesStopped, so the started hooks fire only on the
        // first start after an app-level stop, or on the first start after launch.
        if (app.startedCount == 1 && app.pendingStop) {
            app.pendingStop = false;
            XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            for (LifecycleListener lifecycleListener : app.lifecycleListeners) {
                if (lifecycleListener != null) lifecycleListener.onAppStarted();
            }
            // State code 1 marks the app as started.
            BaseApplication.state = 1;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityListener listener : app.activityCallbacks) {
            listener.onActivityStopped(activity);
        }
        --app.startedCount;
        // BaseApplication reports an app stop only when startedCount is 0 and a pause was already
        // reported.
        app.onAllActivitiesStopped();
    }
}
