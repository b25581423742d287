/*
 * Cast callback for a playlist item: on success it posts a VideoCastLoadRunnable with this
 * listener and the item to the UI thread, and failure is ignored.
 */
package app.ui.listener2;

import app.media.MediaBean;
import app.player.CastManager;

public class PlaylistCastListener implements CastManager.CastCallback {

    public final PlaylistCallback host;
    public final MediaBean item;

    public PlaylistCastListener(PlaylistCallback activity, MediaBean item) {
        this.host = activity;
        this.item = item;
    }

    @Override
    public void onSuccess() {
        host.activity.runOnUiThread(new VideoCastLoadRunnable(this, item));
    }

    @Override
    public void onFailure() {

    }
}
