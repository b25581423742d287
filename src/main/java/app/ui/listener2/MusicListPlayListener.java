/*
 * Cast callback for the music list: on success it redraws the list and updates the cast controls;
 * failure is ignored.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.ui.activity.MusicListActivity;

import app.player.CastManager;

public class MusicListPlayListener implements CastManager.CastCallback {
    public final MusicListActivity activity;
    public MusicListPlayListener(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.adapter.notifyDataSetChanged();
        activity.updateCastControls();
    }

    @Override
    public void onFailure() {

    }
}
