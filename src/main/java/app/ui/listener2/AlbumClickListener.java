/*
 * Keeps a reference to the photo list screen for the album adapter's listener interface; the class
 * body adds no methods.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.adapter.PhotoAlbumAdapter;
import com.normeza.remote.control.tv.ui.activity.PhotoListActivity;

public final class AlbumClickListener implements PhotoAlbumAdapter.AlbumListener {

    public final PhotoListActivity activity;

    public AlbumClickListener(PhotoListActivity activity) {
        this.activity = activity;
    }
}
