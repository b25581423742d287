/*
 * Links a seek bar to the local video player: user drags seek the VideoView, touching the bar
 * pauses it, and releasing it resumes playback and restarts progress updates.
 */
package app.ui.listener2;

import android.widget.SeekBar;

import com.normeza.remote.control.tv.ui.activity.VideoPlayActivity;

public class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoPlayActivity activity;

    public VideoSeekListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean isUser) {
        if (isUser) {
            this.activity.mVideoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.mVideoView.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.mVideoView.start();
        // startProgressUpdates is called after start, once playback is running again.
        this.activity.startProgressUpdates();
    }
}
