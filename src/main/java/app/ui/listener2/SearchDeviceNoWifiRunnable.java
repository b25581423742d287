/*
 * Switches the device search screen into its no-Wi-Fi state when run. It marks the search as no
 * longer running and logs a display event. It then shows the mail, tip, search-later and no-Wi-Fi
 * views, and hides the refresh control, the animation, the device list and the no-device group.
 */
package app.ui.listener2;

import android.view.View;

import com.normeza.remote.control.tv.ui.activity.SearchDeviceActivity;
import h.v.a.a.analytics.Analytics;

public final class SearchDeviceNoWifiRunnable implements Runnable {
    public final SearchDeviceActivity.SearchWorker worker;
    public SearchDeviceNoWifiRunnable(SearchDeviceActivity.SearchWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        SearchDeviceActivity activity = this.worker.outer;
        activity.searchRunning = false;
        Analytics.logUmengEventWithLabel("connect_device_display", "connect_no_wifi_display");
        activity.mMail.setVisibility(View.VISIBLE);
        activity.mRefresh.setVisibility(View.GONE);
        activity.mTip.setVisibility(View.VISIBLE);
        activity.mSearchLater.setVisibility(View.VISIBLE);
        activity.mGroupNoWifi.setVisibility(View.VISIBLE);
        activity.mSVGAImageView.setVisibility(View.GONE);
        activity.mRecyclerView.setVisibility(View.GONE);
        activity.mGroupNoDevice.setVisibility(View.GONE);
    }
}
