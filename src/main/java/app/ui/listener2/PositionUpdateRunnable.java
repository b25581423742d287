/*
 * Pushes a reported playback position, in milliseconds, into the video cast screen by setting the
 * elapsed-time label and the seek bar progress.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.ui.activity.VideoCastActivity;
import app.common.NetUtils;

public final class PositionUpdateRunnable implements Runnable {
    public final VideoCastActivity.PositionResponseListener listener;
    public final Long position;
    public PositionUpdateRunnable(VideoCastActivity.PositionResponseListener listener, Long position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void run() {
        long position = this.position;
        this.listener.activity.mSchedule.setText(NetUtils.formatTime(position));
        // Progress uses the same millisecond scale as the seek bar maximum set from the duration.
        this.listener.activity.mSeekBar.setProgress((int) position);
    }
}
