/*
 * Cast callback that, on success, announces the start of play through EventBus and restarts the
 * main screen's countdown timer while casting; it does not keep the activity argument.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.ui.activity.MainActivity;

import app.media.event.PlayStartEvent;
import app.player.CastManager;
import org.greenrobot.eventbus.EventBus;

public class PlayCompleteListener implements CastManager.CastCallback {
    public PlayCompleteListener(MainActivity activity) {
    }

    @Override
    public void onSuccess() {
        // play success event
        EventBus.getDefault().post(new PlayStartEvent());
        // The timer restarts only if it exists and casting is still on.
        if (MainActivity.countDownTimer != null) {
            if (CastManager.getInstance().casting) {
                MainActivity.countDownTimer.start();
            }
        }
    }

    @Override
    public void onFailure() {

    }
}
