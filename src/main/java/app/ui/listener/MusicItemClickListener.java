/*
 * Handles a tap on a song. With a connection it casts the song to the TV; without one it keeps the
 * song on the activity and opens the connect flow.
 */
package app.ui.listener;

import android.view.View;

import com.normeza.remote.control.tv.adapter.MusicAdapter;
import com.normeza.remote.control.tv.ui.activity.MusicListActivity;

import app.media.MediaBean;
import app.player.CastManager;
import app.player.ConnectionManager;
import app.ui.listener2.MusicItemListener;
import app.ui.listener2.MusicListPlayListener;

/**
 * 点击歌曲：已连接则投放，未连接则记下歌曲并去连接
 */
public final class MusicItemClickListener implements View.OnClickListener {
    public final MusicAdapter adapter;
    public final MediaBean item;

    public MusicItemClickListener(MusicAdapter adapter, MediaBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        MusicListActivity activity = ((MusicItemListener) adapter.listener).activity;
        // The listener passed to castMusic reports back to the same activity that holds this list.
        if (ConnectionManager.isConnected()) {
            CastManager.getInstance().castMusic(activity, item, new MusicListPlayListener(activity));
        } else {
            // cast on "connect_success"
            activity.pendingMedia = item;
            activity.showDisconnectOrSearch();
        }
    }
}
