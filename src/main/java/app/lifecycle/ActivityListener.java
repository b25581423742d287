/*
 * Type for the listeners that ActivityTracker forwards Activity lifecycle events to.
 */
package app.lifecycle;

import android.app.Application;

public interface ActivityListener extends Application.ActivityLifecycleCallbacks {
}
