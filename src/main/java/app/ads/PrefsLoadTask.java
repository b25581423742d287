/*
 * Runs before the consent setup. The settings timeout is replaced with the stored one so that
 * later code sees it. The follow-up task then runs inline on the main thread, or is posted through
 * TaskScheduler from any other thread.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import app.lifecycle.BaseApplication;
import h.v.a.a.thread.TaskScheduler;
import app.util.ScreenUtils;

/**
 * Loads the stored timeout from the preferences into the settings, then runs a
 * ConsentInitTask as soon as the task scheduler is ready.
 */
public final class PrefsLoadTask implements Runnable {
    public final AdManager adManager;
    public final BaseApplication context;

    public PrefsLoadTask(AdManager adManager, BaseApplication context) {
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public final void run() {
        AdManager manager = adManager;
        BaseApplication application = context;
        String key = manager.getConfig().prefsKey;
        long defaultValue = manager.getConfig().timeoutMillis;
        SharedPreferences prefs = application.getSharedPreferences(ScreenUtils.getPreferencesName(application), Context.MODE_PRIVATE);
        // Example: with no stored entry the default of 6000 ms stays; a stored value of another
        // type under this key would make getLong throw ClassCastException.
        long timeout = prefs.contains(key) ? prefs.getLong(key, defaultValue) : defaultValue;
        manager.getConfig().timeoutMillis = timeout;
        TaskScheduler taskScheduler = TaskScheduler.getInstance();
        ConsentInitTask initTask = new ConsentInitTask(manager, application);
        // On the main thread the task runs inline without a post; from any other thread it is
        // handed to the scheduler instead.
        if (taskScheduler.isMainThread()) {
            initTask.run();
        } else {
            taskScheduler.post(initTask);
        }
    }
}
