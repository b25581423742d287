/*
 * Follows one device connection attempt from the search screen and reports its outcome with toasts
 * and analytics events. start() opens a three-second window with a countdown timer, and success()
 * records the connection in the connected flag. The window closes early once connected, and at its
 * end the timer sets timedOut and shows success or failure. A success arriving after that shows
 * its own toast, because connected and timedOut are shared between the callback methods and the
 * timer.
 */
package app.ui.listener2;

import android.os.CountDownTimer;
import android.widget.Toast;

import h.v.a.a.analytics.Analytics;
import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.adapter.DeviceAdapter;
import com.normeza.remote.control.tv.ui.activity.SearchDeviceActivity;


public class SearchDeviceCallback implements DeviceAdapter.DeviceConnectCallback {

    public final SearchDeviceActivity activity;
    public boolean connected;
    public boolean timedOut;

    public SearchDeviceCallback(final SearchDeviceActivity activity) {
        this.activity = activity;
        connected = false;
        timedOut = false;
    }

    @Override
    public void onFailure() {
        // A failure toast appears only while the screen is still open and has focus; at other
        // times the failure goes unreported here.
        if (!activity.isFinishing() && activity.hasWindowFocus()) {
            Toast.makeText(activity, R.string.connected_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void success() {
        connected = true;
        Analytics.logUmengEvent("connect_success");
        Analytics.logUmengEventWithLabel("connect_and_connect_pop_connect_success", "big_connect_success");

        // Before the window closes, the timer reports the success. After it has closed, this
        // method shows the toast and ends the search itself.
        if (timedOut) {
            Toast.makeText(activity, R.string.connected_successfully, Toast.LENGTH_SHORT).show();
            activity.searchRunning = false;
        }
    }


    @Override
    public void start() {
        Analytics.logUmengEvent("connect_select_a_device");
        CountDownTimer timer = new CountDownTimer(3000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks come every 500 ms, so with the connection already made the first tick
                // under 1500 ms left ends the window after about 1.5 s instead of 3 s.
                if (millisUntilFinished < 1500 && connected) {
                    onFinish();
                    // The timer is cancelled after the manual finish so the framework does not run
                    // onFinish a second time.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                timedOut = true;
                if (connected) {
                    Analytics.logFirebaseEvent(activity, "connect_success");
                    Toast.makeText(activity, R.string.connected_successfully, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, R.string.connected_fail, Toast.LENGTH_SHORT).show();
                }
                activity.searchRunning = false;
            }
        };
        timer.start();
    }
}
