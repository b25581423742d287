/*
 * Advances the video player's progress display. It reads the current playback position, shows it
 * as formatted time and as the seek bar value, then posts the same ProgressRunnable again after
 * 100 ms.
 */
package app.ui.listener2;

import app.common.NetUtils;
import com.normeza.remote.control.tv.ui.activity.VideoPlayActivity;

public final class ProgressUpdateTask implements Runnable {
    public final VideoPlayActivity.ProgressRunnable updater;

    public ProgressUpdateTask(VideoPlayActivity.ProgressRunnable updater) {
        this.updater = updater;
    }

    @Override
    public final void run() {
        VideoPlayActivity.ProgressRunnable updater = this.updater;
        final int progress = updater.activity.mVideoView.getCurrentPosition();
        updater.activity.mSchedule.setText(NetUtils.formatTime(progress));
        updater.activity.mSeekBar.setProgress(progress);
        // Once the activity's handler is null, nothing is reposted and the update loop stops.
        if (null != updater.activity.handler) {
            updater.activity.handler.postDelayed(updater, 100);
        }
    }
}
