/*
 * Handles the web cast play/pause button: logs an analytics event, then toggles playback on the
 * shared media control.
 */
package app.ui.listener2;

import android.view.View;
import android.widget.ImageView;

import app.player.ConnectionManager;
import h.v.a.a.analytics.Analytics;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public PlayPauseClickListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        Analytics.logUmengEventWithLabel("cast_web_control_btn_click", "play/pause");
        // With no media control set, the click only logs the event and changes nothing else.
        if (ConnectionManager.mediaControl != null) {
            // The selected state marks playback as running
            if (imageView.isSelected()) {
                ConnectionManager.mediaControl.pause(null);
            } else {
                ConnectionManager.mediaControl.play(null);
            }
        }
    }
}
