/*
 * Helpers for pixel sizes, the shared preferences file and store links. Every getter and setter
 * works on the one file named by getPreferencesName. openMarket tries the store app's scheme first
 * and falls back to the web page through openAdLink.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;

/**
 * Screen sizes, the app's one preferences file (trial, rating and ad counters) and store links.
 */
public final class ScreenUtils {

    public static int dp2px(float dp) {
        // Uses the system display density and rounds to the nearest pixel. For example, 3 dp at
        // density 1.5 gives 4.5 + 0.5, which is 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static boolean isTablet(Context context) {
        // True for large and xlarge screen-size buckets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isActivityActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static String getPreferencesName(Context context) {
        // The same name that PreferenceManager uses for default preferences, so these values share
        // that file.
        return context.getPackageName() + "_preferences";
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(getPreferencesName(context), Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static int getIntPreference(Context context, String key, int defValue) {
        return getInt(context, key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply writes to disk in the background, while the in-memory value changes at once.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Opens the app's page in the store app, or on the web when there is none. */
    public static void openMarket(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Used when no app handles the market scheme.
            openAdLink(activity, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openAppStore(Activity activity, String packageName) {
        openMarket(activity, packageName);
    }

    public static void openAdLink(Activity activity, String link) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            // When nothing can open the link, it is only logged and the user sees nothing.
            e.printStackTrace();
        }
    }
}
