/*
 * Reacts to the end of local audio playback by resetting the owning LocalPlayer and announcing the
 * finish on the default EventBus.
 */
package app.player;

import android.media.MediaPlayer;

import app.media.event.ConnectStatusEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * 播放完成监听器
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final LocalPlayer player;

    public PlaybackCompletionListener(LocalPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.player.stop();
        // Subscribers receive local_play / audio_play_finish only after stop() has already run.
        ConnectStatusEvent event = new ConnectStatusEvent("local_play", "audio_play_finish");
        EventBus.getDefault().post(event);
    }
}
