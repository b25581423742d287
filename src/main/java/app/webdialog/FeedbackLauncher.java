package app.webdialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

/**
 * Opens the mail app for a feedback letter, with the app name and the phone's model in it.
 */
public final class FeedbackLauncher {
    public static void launch(Activity activity, String subject) {
        // ACTION_SENDTO with a bare mailto: uri offers only mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The leading blank lines leave room for the user's words above the device details.
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no mail app, the user sees just the subject as a toast.
            Toast.makeText(activity, subject, Toast.LENGTH_SHORT).show();
        }
    }
}
