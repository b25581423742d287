/*
 * Activity lifecycle callbacks in which every method is empty, so registering this class changes
 * nothing about how activities behave.
 */
package app.billing.buffer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The activity callbacks BillingRepository registers; nothing in the billing code reads the activities yet.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Each override is empty; code added to any of them runs for every activity in the app.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
