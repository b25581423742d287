/*
 * Exit button for web casting: ends the current launch session, resets the shared CastManager and
 * closes the cast control popup. All three steps run only when ConnectionManager holds a launch
 * object with a session; otherwise the popup stays open.
 */
package app.ui.listener2;

import android.view.View;

import h.v.a.a.analytics.Analytics;
import app.player.CastManager;
import app.player.ConnectionManager;

import com.normeza.remote.control.tv.ui.activity.WebActivity;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.sessions.LaunchSession;

import java.util.Objects;

public final class CastStopClickListener implements View.OnClickListener {

    public final WebActivity activity;

    public CastStopClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    public final void onClick(View view) {
        WebActivity webActivity = this.activity;
        Objects.requireNonNull(webActivity);
        Analytics.logUmengEventWithLabel("cast_web_control_btn_click", "exit");
        MediaPlayer.MediaLaunchObject mediaLaunchObject = ConnectionManager.launchObject;
        if (mediaLaunchObject != null) {
            LaunchSession launchSession = mediaLaunchObject.launchSession;
            if (launchSession != null) {
                // The session is closed with no listener, so the outcome of the close is not
                // observed; the reset and popup dismissal follow immediately.
                launchSession.close(null);
                CastManager managerInstance = CastManager.getInstance();
                managerInstance.reset();
                webActivity.castControlPopup.dismiss();
            }
        }
    }
}
