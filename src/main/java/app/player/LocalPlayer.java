/*
 * Holds one shared Android MediaPlayer for playing audio on the phone, together with the item it
 * plays; its completion listener calls back into stop().
 */
package app.player;

import android.media.MediaPlayer;

import app.media.MediaBean;

/**
 * 本地音频播放器
 */
public class LocalPlayer {

    public static LocalPlayer instance;
    public MediaPlayer mediaPlayer;
    public MediaBean currentItem;
    public final MediaPlayer.OnCompletionListener completionListener = new PlaybackCompletionListener(this);

    public static LocalPlayer getInstance() {
        if (instance == null) {
            instance = new LocalPlayer();
        }
        return instance;
    }

    /**
     * 停止当前本地音频任务
     */
    public void stop() {
        currentItem = null;
        // The player is paused, stopped, released and dropped only while it is playing; otherwise
        // it is kept, and currentItem is cleared in every case.
        boolean flag = mediaPlayer != null && mediaPlayer.isPlaying();
        if (flag) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
