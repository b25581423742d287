/*
 * Keeps a reference to the photo list screen for the album name adapter's selection interface; the
 * class body adds no methods.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.adapter.AlbumNameAdapter;
import com.normeza.remote.control.tv.ui.activity.PhotoListActivity;

public final class AlbumNameClickListener implements AlbumNameAdapter.AlbumSelectListener {

    public final PhotoListActivity activity;

    public AlbumNameClickListener(PhotoListActivity activity) {
        this.activity = activity;
    }
}
