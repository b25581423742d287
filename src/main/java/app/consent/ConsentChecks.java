package app.consent;

import android.app.Activity;

/**
 * When to ask the consent service for the user's choice: on every start of a live screen, as the service wants.
 */
public final class ConsentChecks {
    public static boolean shouldRequestConsent(Activity activity) {
        // A null or finishing activity never leads to a consent request.
        return activity != null && !activity.isFinishing();
    }
}
