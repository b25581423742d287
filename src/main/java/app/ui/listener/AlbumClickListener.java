/*
 * Switches the photo screen to one album's photos. onClick reaches the activity through the
 * adapter's listener and picks the album by its position. open fills the list, swaps the title for
 * the album name and shows the album-list tab.
 */
package app.ui.listener;

import android.view.View;

import com.normeza.remote.control.tv.adapter.PhotoAlbumAdapter;
import com.normeza.remote.control.tv.ui.activity.PhotoListActivity;

import app.media.NamedGroup;

/**
 * 点击相册：显示该相册的图片
 */
public final class AlbumClickListener implements View.OnClickListener {
    public final PhotoAlbumAdapter adapter;
    public final int position;

    public AlbumClickListener(PhotoAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener must be the listener2 AlbumClickListener, or this cast throws.
        open(((app.ui.listener2.AlbumClickListener) adapter.listener).activity, adapter.albums.get(position));
    }

    /** Shows the album's photos, with its name in the header (a tap there switches album). */
    public static void open(PhotoListActivity activity, NamedGroup album) {
        activity.albumListAdapter.setPhotos(album.items);
        activity.mTitle.setVisibility(View.GONE);
        // Shows the part after the last slash, so "DCIM/Camera" becomes "Camera". A name without a
        // slash is shown whole, because lastIndexOf returns -1.
        activity.mAlbumName.setText(album.name.substring(album.name.lastIndexOf("/") + 1));
        activity.mAlbumName.setVisibility(View.VISIBLE);
        activity.showAlbumListTab();
    }
}
