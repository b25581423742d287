/*
 * Music adapter listener that keeps the music list activity it was created for and declares no
 * other state or behaviour.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.adapter.MusicAdapter;
import com.normeza.remote.control.tv.ui.activity.MusicListActivity;

public final class MusicItemListener implements MusicAdapter.MusicListener {
    public final MusicListActivity activity;

    public MusicItemListener(MusicListActivity activity) {
        this.activity = activity;
    }
}
