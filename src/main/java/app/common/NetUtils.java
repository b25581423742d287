package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.media.MediaBean;

import java.util.Locale;

/**
 * Network state, the video that plays on the phone, and time formats of the players.
 */
public final class NetUtils {

    /** The video that VideoPlayActivity plays, set by the list's "play on the phone". */
    public static MediaBean currentVideo;

    /**
     * False with no connectivity service or no active network. Only a connected active network
     * counts.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Milliseconds as m:ss, or h:mm:ss from an hour. */
    public static String formatTime(long millis) {
        // Negative times show as 00:00. For example, 3,725,000 ms is 3725 s and shows as 1:02:05,
        // and 65,000 ms shows as 01:05.
        long seconds = Math.max(0, millis) / 1000;
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * Gives the same text as formatTime.
     */
    public static String formatDuration(long millis) {
        return formatTime(millis);
    }
}
