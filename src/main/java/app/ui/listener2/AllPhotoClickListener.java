/*
 * Handles a photo tap from the all-photos grid with the same flow as AlbumListClickListener: it
 * logs the event, then casts when connected or stores the photo and prompts when not. The only
 * difference is that the cast result goes to a PhotoRefreshCallback.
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

public final class AllPhotoClickListener implements PhotoAllAdapter.PhotoActionListener {

    public final PhotoListActivity activity;

    public AllPhotoClickListener(PhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemAction(int position, MediaBean mediaBean, View[] viewHolderArr) {
        PhotoListActivity photoListActivity = this.activity;
        Objects.requireNonNull(photoListActivity);
        Analytics.logUmengEvent("cast_photo_select_a_photo");
        if (ConnectionManager.isConnected()) {
            // The tapped item's views are set to loading before castPhoto starts, and the same
            // views are passed to the callback.
            photoListActivity.setLoading(true, viewHolderArr);
            CastManager instance = CastManager.getInstance();
            instance.castPhoto(photoListActivity, mediaBean, new PhotoRefreshCallback(photoListActivity, viewHolderArr));
            return;
        }
        photoListActivity.pendingPhoto = mediaBean;
        photoListActivity.showDisconnectOrSearch();
    }
}
