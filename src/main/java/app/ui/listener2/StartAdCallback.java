/*
 * Full-screen ad listener for the start screen. Whenever the ad finishes, rewarded or not, it
 * opens the device search screen for a result under request code 1888 with a fade transition.
 */
package app.ui.listener2;

import android.content.Intent;

import app.ads.wrapper.FullScreenAdListener;
import com.normeza.remote.control.tv.ui.activity.SearchDeviceActivity;
import com.normeza.remote.control.tv.ui.activity.StartActivity;

public class StartAdCallback extends FullScreenAdListener {
    public final StartActivity activity;

    public StartAdCallback(final StartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFinished(boolean rewarded) {
        Intent intent = new Intent(activity, SearchDeviceActivity.class);
        // The start screen is not finished here, so it stays on the back stack and receives the
        // search screen's result under code 1888.
        activity.startActivityForResult(intent, 1888);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
