/*
 * One-shot countdown that requests the cast playback position when it finishes and delivers it to
 * the video cast screen's positionListener. Ticks do nothing, and the request is skipped once that
 * screen is finishing or when no media control exists.
 */
package app.ui.listener2;

import android.os.CountDownTimer;

import app.player.ConnectionManager;
import com.normeza.remote.control.tv.ui.activity.VideoCastActivity.CastPollHost;

public class PositionPollTimer extends CountDownTimer {

    public final CastPollHost castTask;

    public PositionPollTimer(CastPollHost castTask, long time, long interval) {
        super(time, interval);
        this.castTask = castTask;
    }

    public void onFinish() {
        CastPollHost task = this.castTask;
        if (!task.activity.isFinishing() && ConnectionManager.mediaControl != null) {
            ConnectionManager.mediaControl.getPosition(task.activity.positionListener);
        }
    }

    public void onTick(long millisUntilFinished) {
    }
}
