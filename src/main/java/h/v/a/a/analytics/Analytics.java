/*
 * Sends named events to Firebase Analytics and to Umeng through static helpers. The Firebase
 * instance is created on first use from the caller's application context. The Umeng calls work
 * only after appContext has been assigned.
 */
package h.v.a.a.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;

public class Analytics {
    public static FirebaseAnalytics firebaseAnalytics;
    public static Context appContext;

    public static void logFirebaseEvent(Context context, String firebaseEventName) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
        }

        // Events go out with an empty parameter Bundle, so only the event name is recorded.
        Bundle params = new Bundle();
        firebaseAnalytics.logEvent(firebaseEventName, params);
    }

    public static void logUmengEvent(String eventName) {
        Context context = appContext;
        // While appContext is still null the event is dropped silently, with no queueing or retry.
        if (context != null) {
            MobclickAgent.onEvent(context, eventName);
        }
    }

    public static void logUmengEventWithLabel(String eventName, String label) {
        Context context = appContext;
        if (context != null) {
            MobclickAgent.onEvent(context, eventName, label);
        }
    }
}
