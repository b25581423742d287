// Stand-in for ConnectSDK (not served by any registry): a TV's playback control capability.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

public interface MediaControl {
    void play(ResponseListener<Object> listener);
    void pause(ResponseListener<Object> listener);
    void seek(long position, ResponseListener<Object> listener);
    void getDuration(DurationListener listener);
    void getPosition(PositionListener listener);
    void getPlayState(PlayStateListener listener);
    ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener);

    enum PlayStateStatus { Unknown, Idle, Playing, Paused, Buffering, Finished }

    interface PlayStateListener extends ResponseListener<PlayStateStatus> {}
    interface PositionListener extends ResponseListener<Long> {}
    interface DurationListener extends ResponseListener<Long> {}
}
