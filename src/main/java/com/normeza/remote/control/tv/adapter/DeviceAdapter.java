/*
 * Lists Connect SDK devices by friendly name in a RecyclerView and relays connection events to one
 * DeviceConnectCallback. Binding a row resets its selection, text colour and spinner, strips the
 * device's existing listeners and installs a DeviceClickListener holding the adapter, holder and
 * device. The shared deviceListener turns readiness into success(), and disconnection or a failed
 * connection into onFailure(), ignoring pairing and capability updates. The callback is
 * null-checked, so events that arrive before it is set are dropped.
 */
package com.normeza.remote.control.tv.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeza.remote.control.tv.R;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.github.ybq.android.spinkit.SpinKitView;

import app.ui.listener.DeviceClickListener;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter {
    public final List<ConnectableDevice> devices = new ArrayList<>();
    public DeviceHolder holder;
    public DeviceConnectCallback callback;
    /**
     * One listener instance is shared by all devices; it reads callback when each event arrives,
     * so a callback set later still receives later events.
     */
    public final ConnectableDeviceListener deviceListener = new ConnectableDeviceListener() {


        @Override
        public void onDeviceReady(ConnectableDevice device) {
            if (callback != null) {
                callback.success();
            }
        }

        @Override
        public void onDeviceDisconnected(ConnectableDevice device) {
            if (callback != null) {
                callback.onFailure();
            }
        }

        @Override
        public void onPairingRequired(ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {
        }

        @Override
        public void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed) {
        }

        @Override
        public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
            if (callback != null) {
                callback.onFailure();
            }
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @NonNull
    public DeviceHolder createHolder(@NonNull ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_device, parent, false);
        return new DeviceHolder(v);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceHolder deviceHolder = (DeviceHolder) holder;
        // Selection, name colour and spinner are reset because a recycled holder may still show
        // another row's state.
        deviceHolder.itemView.setSelected(false);
        deviceHolder.nameText.setTextColor(deviceHolder.itemView.getContext().getColor(R.color.device_name));
        deviceHolder.spinner.setVisibility(View.INVISIBLE);
        ConnectableDevice device = devices.get(position);
        // Every listener currently on the device is removed before the row is bound again.
        for (ConnectableDeviceListener lis : device.getListeners()) {
            device.removeListener(lis);
        }
        deviceHolder.nameText.setText(device.getFriendlyName());

        // The click handler receives this adapter, this holder and the device.
        deviceHolder.itemView.setOnClickListener(new DeviceClickListener(this, deviceHolder, device));
    }

    /**
     * onFailure covers both a dropped connection and a failed attempt, so an implementer cannot
     * tell them apart from the callback alone.
     */
    public interface DeviceConnectCallback {

        void start();

        /**
         * connection failed or device disconnected
         */
        void onFailure();

        /**
         * connected successfully
         */
        void success();
    }


    /**
     * Caches the device name view and the SpinKit spinner, which each bind hides again.
     */
    public static class DeviceHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public SpinKitView spinner;

        public DeviceHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_item_device_name);
            spinner = itemView.findViewById(R.id.spin_item_connecting);
        }
    }
}
