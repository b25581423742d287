// Stand-in for ConnectSDK (not served by any registry). Discovery "finds" one stand-in TV per name in the
// system property standin.tvs (comma separated; empty = no TV on the network), a second after start().
package com.connectsdk.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.connectsdk.device.ConnectableDevice;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryManager {
    public enum PairingLevel { OFF, ON }

    private static DiscoveryManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<DiscoveryManagerListener> listeners = new ArrayList<>();
    private final List<ConnectableDevice> found = new ArrayList<>();
    private final List<Class<?>> services = new ArrayList<>();
    private boolean started;

    public static void init(Context context) {
        instance = new DiscoveryManager();
    }

    public static DiscoveryManager getInstance() {
        if (instance == null) throw new IllegalStateException("Call DiscoveryManager.init(Context) first");
        return instance;
    }

    /**
     * Does nothing here, whereas ConnectSDK uses it to set pairing for devices.
     */
    public void setPairingLevel(PairingLevel level) {
    }

    /**
     * Registers nothing here, so a TV is found only after registerDeviceService.
     */
    public void registerDefaultDeviceTypes() {
    }

    public void registerDeviceService(Class<?> deviceService, Class<?> discoveryProvider) {
        services.add(deviceService);
    }

    public void addListener(DiscoveryManagerListener listener) {
        listeners.add(listener);
        for (ConnectableDevice d : found) listener.onDeviceAdded(this, d);
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        main.postDelayed(() -> {
            for (String name : System.getProperty("standin.tvs", "").split(",")) {
                // For standin.tvs set to "Den, ,Hall", this adds two TVs, Den and Hall.
                if (name.trim().isEmpty() || services.isEmpty()) continue;
                ConnectableDevice d = new ConnectableDevice(name.trim());
                found.add(d);
                for (DiscoveryManagerListener l : new ArrayList<>(listeners)) l.onDeviceAdded(this, d);
            }
        }, 1000);
    }

    public void stop() {
        started = false;
    }
}
