/*
 * Runnable that makes the video player's header and control layout visible again when it runs.
 */
package app.ui.listener2;

import android.view.View;

import com.normeza.remote.control.tv.ui.activity.VideoPlayActivity;

public final class ShowControlsRunnable implements Runnable {

    public final VideoPlayActivity activity;

    public ShowControlsRunnable(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    public final void run() {
        this.activity.mHeader.setVisibility(View.VISIBLE);
        this.activity.mControlLay.setVisibility(View.VISIBLE);
    }
}
