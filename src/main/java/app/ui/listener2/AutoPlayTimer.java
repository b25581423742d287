/*
 * Counts down between photos during a cast. When the countdown finishes, it casts the next photo
 * in CastManager's cast queue, wrapping to the first. Each cast gets a PlayCompleteListener, and a
 * successful cast restarts MainActivity.countDownTimer while casting continues.
 */
package app.ui.listener2;

import android.os.CountDownTimer;

import com.normeza.remote.control.tv.ui.activity.MainActivity;

import app.media.MediaBean;
import app.player.CastManager;

import java.util.List;

public class AutoPlayTimer extends CountDownTimer {
    public final MainActivity activity;
    public AutoPlayTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if (CastManager.getInstance().casting) {
            MediaBean currentMedia = CastManager.getInstance().currentItem;
            List<MediaBean> queue = CastManager.getInstance().castQueue;
            // A null current item or an empty queue ends the countdown with nothing cast; a
            // current item that is not in the queue restarts from the first entry.
            if (currentMedia != null && queue.size() > 0) {
                int index = queue.indexOf(currentMedia);
                if (index == -1) {
                    CastManager.getInstance().castPhoto(activity, queue.get(0), new PlayCompleteListener(activity));
                    return;
                }
                index = index + 1;
                if (index >= queue.size()) {
                    CastManager.getInstance().castPhoto(activity, queue.get(0), new PlayCompleteListener(activity));
                } else {
                    CastManager.getInstance().castPhoto(activity, queue.get(index), new PlayCompleteListener(activity));
                }
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Any cast type other than 1 cancels the countdown on the next tick, so onFinish is not
        // reached.
        if (CastManager.getInstance().castType != 1) {
            cancel();
        }
    }
}
