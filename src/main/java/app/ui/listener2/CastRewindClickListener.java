/*
 * Rewind button for web casting: logs the click and, when a media control exists, requests the
 * playback position, with a SeekBackwardListener bound to this activity receiving it.
 */
package app.ui.listener2;

import android.view.View;

import h.v.a.a.analytics.Analytics;
import app.player.ConnectionManager;

import com.normeza.remote.control.tv.ui.activity.WebActivity;

import java.util.Objects;

public final class CastRewindClickListener implements View.OnClickListener {

    public final WebActivity activity;

    public CastRewindClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    public final void onClick(View view) {
        WebActivity webActivity = this.activity;
        Objects.requireNonNull(webActivity);
        Analytics.logUmengEventWithLabel("cast_web_control_btn_click", "rewind");
        // Without a media control, nothing beyond the analytics event happens.
        if (ConnectionManager.mediaControl != null) {
            ConnectionManager.mediaControl.getPosition(new SeekBackwardListener(webActivity));
        }
    }
}
