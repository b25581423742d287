package app;

import android.content.Context;

import app.player.CastManager;
import app.player.PlaylistNavigator;

/**
 * 异步初始化各类: creates the app's shared cast state off the main thread.
 */
public class AppInitTask implements Runnable {
    /**
     * Only the side effect of each getInstance call is wanted here; the returned instances are
     * dropped.
     */
    public final Context context;

    public AppInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        CastManager.getInstance();
        PlaylistNavigator.getInstance();
    }
}
