/*
 * Keeps the current cast device and its media player, media control and volume control
 * capabilities in static fields shared across the app. The single listener instance fills these
 * fields when a device becomes ready and clears them on disconnect or connection failure. The
 * ready and disconnect paths also post a ConnectStatusEvent with the key "connect_status", so
 * subscribers can refresh. disconnect and isConnected read the same static state, so callers need
 * no instance.
 */
package app.player;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;

import app.media.event.ConnectStatusEvent;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class ConnectionManager {

    public static ConnectionManager instance;

    public static ConnectableDevice device;
    public static MediaPlayer mediaPlayer;
    public static MediaControl mediaControl;
    public static VolumeControl volumeControl;
    public static MediaPlayer.MediaLaunchObject launchObject;

    /**
     * Does nothing when no device is held; otherwise it clears the capabilities, disconnects,
     * detaches the listener and posts the disconnect status.
     */
    public static void disconnect() {
        if (device != null) {
            mediaPlayer = null;
            mediaControl = null;
            volumeControl = null;
            launchObject = null;
            device.disconnect();
            // getInstance returns the cached singleton, so this is the same deviceListener object
            // that the instance exposes.
            device.removeListener(getInstance().deviceListener);
            device = null;
            EventBus.getDefault().post(new ConnectStatusEvent("connect_status", "connect_disconnect"));
        }
    }

    /**
     * Reads the int low byte first: 0x0101A8C0 gives 192.168.1.1.
     */
    public static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * A held device that reports itself not connected still counts as disconnected.
     */
    public static boolean isConnected() {
        return device != null && device.isConnected();
    }

    public final ConnectableDeviceListener deviceListener = new ConnectableDeviceListener() {
        @Override
        public void onDeviceReady(ConnectableDevice device) {
            // The parameter shadows the static field, so the class name is needed to store it;
            // capabilities are looked up only once, here.
            ConnectionManager.device = device;
            mediaPlayer = device.getCapability(MediaPlayer.class);
            mediaControl = device.getCapability(MediaControl.class);
            volumeControl = device.getCapability(VolumeControl.class);
            EventBus.getDefault().post(new ConnectStatusEvent("connect_status", "connect_success"));
        }

        @Override
        public void onDeviceDisconnected(ConnectableDevice device) {
            ConnectionManager.device = null;
            mediaPlayer = null;
            mediaControl = null;
            volumeControl = null;
            launchObject = null;
            EventBus.getDefault().post(new ConnectStatusEvent("connect_status", "connect_disconnect"));
        }

        @Override
        public void onPairingRequired(ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {
        }

        // Clears state the same way as a disconnect but posts no status event.
        @Override
        public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
            ConnectionManager.device = null;
            mediaPlayer = null;
            mediaControl = null;
            volumeControl = null;
            launchObject = null;
        }

        @Override
        public void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed) {
        }
    };

    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }
}
