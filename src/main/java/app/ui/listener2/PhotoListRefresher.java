/*
 * Posted to the UI thread by LoadPhotosTask after the photo scan, it switches the photo list
 * screen from its loading spinner to either an empty state or the filled all-photos and album
 * lists.
 */
package app.ui.listener2;

import android.view.View;

import com.normeza.remote.control.tv.adapter.PhotoAlbumAdapter;
import com.normeza.remote.control.tv.ui.activity.PhotoListActivity;

import app.media.NamedGroup;

import java.util.List;

public final class PhotoListRefresher implements Runnable {

    public final PhotoListActivity activity;

    public PhotoListRefresher(PhotoListActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        PhotoListActivity photoListActivity = this.activity;
        photoListActivity.mSpinKitView.setVisibility(View.GONE);
        // With no albums, the no-data group and the type header are shown and all three lists are
        // hidden.
        if (photoListActivity.albums.size() == 0) {
            photoListActivity.mClListType.setVisibility(View.VISIBLE);
            photoListActivity.mGroupNoData.setVisibility(View.VISIBLE);
            photoListActivity.mRlvAlbumList.setVisibility(View.GONE);
            photoListActivity.mRlvAlbum.setVisibility(View.GONE);
            photoListActivity.mRlvAll.setVisibility(View.GONE);
        } else {
            // Each album's items are appended to photos in album order before the all-photos
            // adapter receives the list.
            for (NamedGroup items : photoListActivity.albums) {
                photoListActivity.photos.addAll(items.items);
            }
            photoListActivity.allAdapter.setPhotos(photoListActivity.photos);
            PhotoAlbumAdapter photoAlbumAdapter = photoListActivity.albumAdapter;
            List<NamedGroup> list = photoListActivity.albums;
            // The album adapter's list is replaced rather than appended to, then notified, before
            // the all tab is shown.
            photoAlbumAdapter.albums.clear();
            photoAlbumAdapter.albums.addAll(list);
            photoAlbumAdapter.notifyDataSetChanged();
            photoListActivity.showAllTab();
        }
    }
}
