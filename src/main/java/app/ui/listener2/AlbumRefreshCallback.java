/*
 * Handles the result of a cast request from the photo list screen. On success it ends the loading
 * state on the given views, replaces the shared cast queue with the album adapter's photos and
 * asks the activity to redraw its queue. Failure does nothing.
 */
package app.ui.listener2;

import android.view.View;

import app.media.MediaBean;
import app.player.CastManager;
import com.normeza.remote.control.tv.ui.activity.PhotoListActivity;

import java.util.List;

public class AlbumRefreshCallback implements CastManager.CastCallback {
    public final PhotoListActivity activity;
    public final View[] views;

    public AlbumRefreshCallback(PhotoListActivity activity, View[] views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess() {
        activity.setLoading(false, views);
        CastManager castManager = CastManager.getInstance();
        List<MediaBean> items = activity.albumListAdapter.photos;
        // The queue is cleared before the adapter's photos are added, so it ends up matching that
        // list exactly instead of growing on each cast.
        castManager.castQueue.clear();
        castManager.castQueue.addAll(items);
        activity.refreshQueue();
    }
}
