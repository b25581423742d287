// Stand-in for Umeng analytics (not served by any registry): keeps the events it is told, sends nothing.
package com.umeng.analytics;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    public static final List<String> events = new ArrayList<>();
    public static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) { pageMode = mode; }
    public static void onResume(Context context) {}
    public static void onPause(Context context) {}
    public static void onEvent(Context context, String eventId) { events.add(eventId); }
    public static void onEvent(Context context, String eventId, String label) { events.add(eventId + ":" + label); }
}
