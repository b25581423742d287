/*
 * Applies a reported media duration to the video cast screen when run. It stores the duration in
 * the activity's lastPosition field, then sets the seek bar maximum and the duration label from
 * the same truncated millisecond value.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.ui.activity.VideoCastActivity;
import app.common.NetUtils;

public final class DurationUpdateRunnable implements Runnable {
    public final VideoCastActivity.DurationResponseListener listener;
    public final Long duration;

    public DurationUpdateRunnable(VideoCastActivity.DurationResponseListener listener, Long duration) {
        this.listener = listener;
        this.duration = duration;
    }

    @Override
    public final void run() {
        VideoCastActivity.DurationResponseListener listener = this.listener;
        listener.outer.lastPosition = this.duration;
        // Duration rounded down to whole seconds
        int max = (int) (this.duration / 1000 * 1000);
        // For example, 125678 ms becomes 125000, so the seek bar and the label agree on whole
        // seconds.
        listener.outer.mSeekBar.setMax(max);
        listener.outer.mDuration.setText(NetUtils.formatTime(max));
    }
}
