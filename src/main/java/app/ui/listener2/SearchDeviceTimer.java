/*
 * Countdown for device discovery on the search screen. Ticks do nothing and only the finish
 * matters. When time is up, it ends the search state, shows either the discovered devices or the
 * no-device view and logs which one was displayed.
 */
package app.ui.listener2;

import android.os.CountDownTimer;
import android.view.View;

import h.v.a.a.analytics.Analytics;
import com.normeza.remote.control.tv.adapter.DeviceAdapter;
import com.normeza.remote.control.tv.ui.activity.SearchDeviceActivity;
import com.connectsdk.device.ConnectableDevice;

import java.util.List;

public class SearchDeviceTimer extends CountDownTimer {
    public final SearchDeviceActivity activity;

    public SearchDeviceTimer(final SearchDeviceActivity activity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // A finishing activity is left untouched, including its searchRunning flag.
        if (!activity.isFinishing()) {
            activity.discoveredDevices.size();
            if (activity.discoveredDevices.size() > 0) {
                DeviceAdapter adapter = activity.deviceAdapter;
                List<ConnectableDevice> devices = activity.discoveredDevices;
                // The adapter's device list is cleared before the discovered devices are added, so
                // repeating a search does not list old entries twice.
                adapter.devices.clear();
                adapter.devices.addAll(devices);
                adapter.notifyDataSetChanged();
                activity.searchRunning = false;
                // Found case: mail, refresh, search-later and the list are shown, while the tip,
                // the no-Wi-Fi group, the no-device group and the animation view are hidden.
                activity.mMail.setVisibility(View.VISIBLE);
                activity.mRefresh.setVisibility(View.VISIBLE);
                activity.mSearchLater.setVisibility(View.VISIBLE);
                activity.mRecyclerView.setVisibility(View.VISIBLE);
                activity.mTip.setVisibility(View.GONE);
                activity.mGroupNoWifi.setVisibility(View.GONE);
                activity.mGroupNoDevice.setVisibility(View.GONE);
                activity.mSVGAImageView.setVisibility(View.GONE);
                Analytics.logUmengEventWithLabel("connect_device_display", "connect_list_display");
            } else {
                // Empty case: the same buttons appear along with the tip and the no-device group,
                // while the list, the no-Wi-Fi group and the animation view are hidden.
                activity.searchRunning = false;
                activity.mMail.setVisibility(View.VISIBLE);
                activity.mRefresh.setVisibility(View.VISIBLE);
                activity.mTip.setVisibility(View.VISIBLE);
                activity.mSearchLater.setVisibility(View.VISIBLE);
                activity.mGroupNoDevice.setVisibility(View.VISIBLE);
                activity.mGroupNoWifi.setVisibility(View.GONE);
                activity.mSVGAImageView.setVisibility(View.GONE);
                activity.mRecyclerView.setVisibility(View.GONE);
                Analytics.logUmengEventWithLabel("connect_device_display", "connect_empty_display");
            }
        }
    }
}
