/*
 * Casts a photo tapped in a photo grid to the connected device, or stores it and prompts for a
 * connection when none exists. Analytics is logged on every tap before the connection check.
 */
package app.ui.listener2;

import android.view.View;

import com.normeza.remote.control.tv.adapter.PhotoAllAdapter;
import com.normeza.remote.control.tv.ui.activity.PhotoListActivity;

import h.v.a.a.analytics.Analytics;
import app.media.MediaBean;
import app.player.CastManager;
import app.player.ConnectionManager;

import java.util.Objects;

public final class AlbumListClickListener implements PhotoAllAdapter.PhotoActionListener {

    public final PhotoListActivity activity;

    public AlbumListClickListener(PhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemAction(int position, MediaBean mediaBean, View[] viewHolderArr) {
        PhotoListActivity photoListActivity = this.activity;
        Objects.requireNonNull(photoListActivity);
        Analytics.logUmengEvent("cast_photo_select_a_photo");
        if (ConnectionManager.isConnected()) {
            // Loading is shown on the tapped item's views before the cast starts, and
            // AlbumRefreshCallback receives the same views and activity.
            photoListActivity.setLoading(true, viewHolderArr);
            CastManager.getInstance().castPhoto(photoListActivity, mediaBean, new AlbumRefreshCallback(photoListActivity, viewHolderArr));
            return;
        }
        // Without a connection the photo is stored in pendingPhoto before the disconnect-or-search
        // prompt opens, and nothing is cast.
        photoListActivity.pendingPhoto = mediaBean;
        photoListActivity.showDisconnectOrSearch();
    }
}
