/*
 * Drives remote playback from a seek bar on the video cast screen: dragging pauses the cast media,
 * user moves seek it, and releasing the bar resumes it. The activity passed to the constructor is
 * not stored.
 */
package app.ui.listener2;

import android.widget.SeekBar;

import app.player.ConnectionManager;
import com.normeza.remote.control.tv.ui.activity.VideoCastActivity;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public SeekBarListener(VideoCastActivity activity) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only changes made by the user seek, so progress set in code sends nothing to the device.
        if (fromUser && ConnectionManager.mediaControl != null) {
            ConnectionManager.mediaControl.seek((long) progress, null);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (ConnectionManager.mediaControl != null) {
            ConnectionManager.mediaControl.pause(null);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (ConnectionManager.mediaControl != null) {
            ConnectionManager.mediaControl.play(null);
        }
    }
}
