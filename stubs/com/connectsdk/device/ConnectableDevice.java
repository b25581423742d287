// Stand-in for ConnectSDK (not served by any registry): a stand-in TV. It connects, fetches every URL it is
// sent over HTTP and keeps what it got; play, pause, seek, position, duration and play state follow the commands
// it gets. Callbacks come on the main thread. all() lists every stand-in TV, describe() tells what one holds.
package com.connectsdk.device;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice implements MediaPlayer, MediaControl, VolumeControl {
    private static final List<ConnectableDevice> ALL = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String name;
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    public final List<PlayStateListener> playStateSubscribers = new ArrayList<>();
    private boolean connected;
    // what the TV holds
    public String url, mimeType, title, error;
    public int httpStatus, bytes, volume = 50;
    public long durationMs;
    private PlayStateStatus state = PlayStateStatus.Idle;
    private long positionMs, playingSince;

    public ConnectableDevice(String name) {
        this.name = name;
        ALL.add(this);
    }

    public static List<ConnectableDevice> all() { return ALL; }

    public String getId() { return "standin-" + name; }
    public String getFriendlyName() { return name; }
    public String getServiceId() { return "Chromecast"; }
    public boolean isConnected() { return connected; }
    public List<ConnectableDeviceListener> getListeners() { return new ArrayList<>(listeners); }
    public void addListener(ConnectableDeviceListener l) { if (!listeners.contains(l)) listeners.add(l); }
    public void removeListener(ConnectableDeviceListener l) { listeners.remove(l); }

    /**
     * Returns the device itself for any interface it implements, else null, whereas ConnectSDK
     * looks capabilities up in the device's services.
     */
    public <T> T getCapability(Class<T> capability) {
        return capability.isInstance(this) ? capability.cast(this) : null;
    }

    /**
     * Always ends in onDeviceReady one main-loop turn later, so pairing and connection failure
     * never occur here, unlike ConnectSDK.
     */
    public void connect() {
        main.post(() -> {
            connected = true;
            for (ConnectableDeviceListener l : listeners) l.onDeviceReady(this);
        });
    }

    public void disconnect() {
        connected = false;
        main.post(() -> { for (ConnectableDeviceListener l : listeners) l.onDeviceDisconnected(this); });
    }

    public String describe() {
        return name + (connected ? " [connected]" : "") + ": " + (url == null ? "nothing cast" : url + " (" + mimeType
                + ", \"" + title + "\") HTTP " + httpStatus + ", " + bytes + " bytes" + (error == null ? "" : ", " + error)
                + "; " + state + " at " + getPositionMs() + " of " + durationMs + " ms, volume " + volume);
    }

    // MediaPlayer
    @Override public void playMedia(MediaInfo info, boolean shouldLoop, LaunchListener listener) { load(info, listener, PlayStateStatus.Playing); }
    @Override public void displayImage(MediaInfo info, LaunchListener listener) { load(info, listener, PlayStateStatus.Idle); }

    private void load(MediaInfo info, LaunchListener listener, PlayStateStatus after) {
        url = info.getUrl(); mimeType = info.getMimeType(); title = info.getTitle(); error = null;
        httpStatus = 0; bytes = 0; durationMs = 0;
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(info.getUrl()).openConnection();
                // like a TV's player, it tries again for a while when the phone's server is not up yet
                for (int attempt = 0; ; attempt++) {
                    try {
                        httpStatus = c.getResponseCode();
                        break;
                    } catch (java.net.ConnectException e) {
                        // Thirty-one attempts 100 ms apart, roughly three seconds, before the
                        // ConnectException becomes the error.
                        if (attempt == 30) throw e;
                        Thread.sleep(100);
                        c = (HttpURLConnection) new URL(info.getUrl()).openConnection();
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = c.getInputStream()) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                bytes = out.size();
                durationMs = mp4Duration(out.toByteArray());
            } catch (Exception e) {
                error = e.toString();
            }
            main.post(() -> {
                // Any status outside 200 to 299 fails the launch, so a 404 reaches onError with
                // code 404.
                if (error != null || httpStatus / 100 != 2) {
                    listener.onError(new ServiceCommandError(httpStatus, "fetch failed: " + (error != null ? error : "HTTP " + httpStatus)));
                    return;
                }
                positionMs = 0;
                setState(after);
                listener.onSuccess(new MediaLaunchObject(new LaunchSession(() -> setState(PlayStateStatus.Idle)), this));
            });
        }).start();
    }

    /** Duration from an MP4's mvhd box, 0 when the bytes hold none. */
    static long mp4Duration(byte[] b) {
        // Not in ConnectSDK, which gets the duration from the TV: this finds the first mvhd tag
        // and scales its duration by the timescale, so a duration of 90000 at timescale 1000 gives
        // 90000 ms.
        for (int i = 4; i + 32 < b.length; i++) {
            if (b[i] == 'm' && b[i + 1] == 'v' && b[i + 2] == 'h' && b[i + 3] == 'd') {
                int v = b[i + 4], p = i + (v == 1 ? 24 : 16);
                long scale = readInt(b, p, 4), dur = readInt(b, p + 4, v == 1 ? 8 : 4);
                return scale == 0 ? 0 : dur * 1000 / scale;
            }
        }
        return 0;
    }

    private static long readInt(byte[] b, int p, int n) {
        long v = 0;
        for (int k = 0; k < n; k++) v = (v << 8) | (b[p + k] & 0xff);
        return v;
    }

    private void setState(PlayStateStatus s) {
        positionMs = getPositionMs();
        playingSince = SystemClock.uptimeMillis();
        state = s;
        for (PlayStateListener l : new ArrayList<>(playStateSubscribers)) l.onSuccess(s);
    }

    private long getPositionMs() {
        if (state != PlayStateStatus.Playing) return positionMs;
        long p = positionMs + SystemClock.uptimeMillis() - playingSince;
        // Finished is set here, on a read, without telling play state subscribers.
        if (durationMs > 0 && p >= durationMs) {
            positionMs = durationMs;
            state = PlayStateStatus.Finished;
            return durationMs;
        }
        return p;
    }

    // MediaControl
    @Override public void play(ResponseListener<Object> l) { answer(l, () -> setState(PlayStateStatus.Playing)); }
    @Override public void pause(ResponseListener<Object> l) { answer(l, () -> setState(PlayStateStatus.Paused)); }
    @Override public void seek(long position, ResponseListener<Object> l) {
        answer(l, () -> { positionMs = position; playingSince = SystemClock.uptimeMillis(); });
    }
    @Override public void getDuration(DurationListener l) { main.post(() -> l.onSuccess(durationMs)); }
    @Override public void getPosition(PositionListener l) { main.post(() -> l.onSuccess(getPositionMs())); }
    @Override public void getPlayState(PlayStateListener l) { main.post(() -> { getPositionMs(); l.onSuccess(state); }); }
    @Override public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener l) {
        playStateSubscribers.add(l);
        getPlayState(l);
        return () -> playStateSubscribers.remove(l);
    }

    // VolumeControl
    @Override public void volumeUp(ResponseListener<Object> l) { answer(l, () -> volume = Math.min(100, volume + 1)); }
    @Override public void volumeDown(ResponseListener<Object> l) { answer(l, () -> volume = Math.max(0, volume - 1)); }

    private void answer(ResponseListener<Object> l, Runnable command) {
        main.post(() -> {
            if (!connected) {
                if (l != null) l.onError(new ServiceCommandError(0, "not connected"));
                return;
            }
            command.run();
            if (l != null) l.onSuccess(null);
        });
    }
}
