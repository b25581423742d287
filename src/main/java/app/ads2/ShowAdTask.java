/*
 * A Runnable that shows the loader's loaded ad in the stored activity; loadedAd is read when the
 * task runs, not when it is built.
 */
package app.ads2;

import android.app.Activity;

public class ShowAdTask implements Runnable {
    public final BaseAdLoader loader;
    public final Activity activity;

    public ShowAdTask(BaseAdLoader loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void run() {
        loader.loadedAd.show(activity);
    }
}
