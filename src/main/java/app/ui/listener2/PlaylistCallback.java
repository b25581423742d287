/*
 * Keeps a reference to the video cast screen for the playlist adapter's listener interface; the
 * class body adds no methods.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.adapter.PlaylistAdapter;
import com.normeza.remote.control.tv.ui.activity.VideoCastActivity;

public class PlaylistCallback implements PlaylistAdapter.PlaylistListener {

    public final VideoCastActivity activity;

    public PlaylistCallback(VideoCastActivity activity) {
        this.activity = activity;
    }
}
