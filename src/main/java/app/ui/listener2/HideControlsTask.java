/*
 * Runnable used by the video player's hide-controls timer. When it runs, it hides both the header
 * and the control bar of the timer's activity; GONE also removes them from the layout.
 */
package app.ui.listener2;

import android.view.View;

import com.normeza.remote.control.tv.ui.activity.VideoPlayActivity;

public final class HideControlsTask implements Runnable {
    public final VideoPlayActivity.HideControlsTimer timer;

    public HideControlsTask(final VideoPlayActivity.HideControlsTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        VideoPlayActivity.HideControlsTimer timer = this.timer;
        timer.activity.mHeader.setVisibility(View.GONE);
        timer.activity.mControlLay.setVisibility(View.GONE);
    }
}
