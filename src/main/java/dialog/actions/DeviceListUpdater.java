/*
 * Refreshes a SearchDeviceDialog from its devices list. With devices it copies them into the
 * adapter and shows the list and action groups while hiding the tip, no-Wi-Fi, no-device and
 * animation views; with an empty list it shows the tip, no-device and action groups and hides the
 * rest.
 */
package dialog.actions;

import android.view.View;

import com.normeza.remote.control.tv.adapter.DeviceAdapter;
import com.normeza.remote.control.tv.ui.dialog.SearchDeviceDialog;
import com.connectsdk.device.ConnectableDevice;

import java.util.List;

public final class DeviceListUpdater implements Runnable {
    
    public final SearchDeviceDialog dialog;

    public DeviceListUpdater(final SearchDeviceDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void run() {
        if (dialog.devices.size()>0){
            final DeviceAdapter deviceAdapter = this.dialog.deviceAdapter;
            final List<ConnectableDevice> devices = dialog.devices;
            // Clearing before addAll makes the adapter mirror the dialog's list instead of
            // appending to it; notifyDataSetChanged then redraws every row.
            deviceAdapter.devices.clear();
            deviceAdapter.devices.addAll(devices);
            deviceAdapter.notifyDataSetChanged();
            
            dialog.mGroupList.setVisibility(View.VISIBLE);
            dialog.mGroupAction.setVisibility(View.VISIBLE);
            dialog.mGroupActionLine.setVisibility(View.VISIBLE);

            dialog.mTip.setVisibility(View.GONE);
            dialog.mGroupNoWifi.setVisibility(View.GONE);
            dialog.mGroupNoDevice.setVisibility(View.GONE);
            dialog.mSVGAImageView.setVisibility(View.GONE);
        }else {
            // The action group is visible in both branches, while its divider line shows only with
            // a non-empty list.
            dialog.mTip.setVisibility(View.VISIBLE);
            dialog.mGroupNoDevice.setVisibility(View.VISIBLE);
            dialog.mGroupAction.setVisibility(View.VISIBLE);

            dialog.mGroupNoWifi.setVisibility(View.GONE);
            dialog.mSVGAImageView.setVisibility(View.GONE);
            dialog.mGroupList.setVisibility(View.GONE);
            dialog.mGroupActionLine.setVisibility(View.GONE);
        }
    }
}
