/*
 * Starts connecting to the tapped device. It marks the row and shows its spinner, tells the
 * adapter's callback, and drops any other connected device. Then it attaches the adapter's and
 * ConnectionManager's listeners and calls connect.
 */
package app.ui.listener;

import android.view.View;

import com.connectsdk.device.ConnectableDevice;
import com.normeza.remote.control.tv.adapter.DeviceAdapter;

import app.player.ConnectionManager;

/**
 * 点击设备列表项：选中该行、显示连接动画并连接设备
 */
public final class DeviceClickListener implements View.OnClickListener {
    public final DeviceAdapter adapter;
    public final DeviceAdapter.DeviceHolder holder;
    public final ConnectableDevice device;

    public DeviceClickListener(DeviceAdapter adapter, DeviceAdapter.DeviceHolder holder, ConnectableDevice device) {
        this.adapter = adapter;
        this.holder = holder;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        // The row is marked and its spinner shown before connecting, so the tap gets feedback at
        // once.
        holder.itemView.setSelected(true);
        holder.spinner.setVisibility(View.VISIBLE);
        if (adapter.callback != null) {
            adapter.callback.start();
        }
        // 先断开另一台已连接的设备
        if (ConnectionManager.isConnected() && ConnectionManager.device != device) {
            ConnectionManager.disconnect();
        }
        // Both listeners are added before connect, so neither can miss an event from this
        // connection.
        device.addListener(adapter.deviceListener);
        device.addListener(ConnectionManager.getInstance().deviceListener);
        device.connect();
    }
}
