package app.ads.appopen;

import android.app.Activity;

import ads.fullscreen.callbacks.FullscreenLoader;
import app.ads.LoadStatus;

import java.util.ArrayList;

/**
 * Settings of the app-open ad: its unit, the preferences switch, the screens it is not shown on.
 */
public class AppOpenConfig extends FullscreenLoader {
    public LoadStatus adUnit = null;
    public String prefsKey = "";
    public final ArrayList<Class<? extends Activity>> activities = new ArrayList<>();
    /**
     * 0 until set; the app-open rule in AdPresets is 1.
     */
    public int presetRule = 0;

    @Override
    public long getTimeout() {
        // 3000 * 1000 gives 3,000,000, computed as a long.
        return 3000 * 1000L;
    }
}
