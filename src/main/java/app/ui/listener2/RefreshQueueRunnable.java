/*
 * Syncs the photo list screen's cast control bar with CastManager's queue. It hides the bar when
 * no usable cast is active; otherwise it shows the bar, refreshes the queue adapter and reflects
 * the play state.
 */
package app.ui.listener2;

import android.view.View;

import com.normeza.remote.control.tv.adapter.PhotoQueueAdapter;
import com.normeza.remote.control.tv.ui.activity.PhotoListActivity;

import app.media.MediaBean;
import app.player.CastManager;
import app.player.ConnectionManager;

import java.util.List;
import java.util.Objects;

public final class RefreshQueueRunnable implements Runnable {

    public final PhotoListActivity activity;

    public RefreshQueueRunnable(PhotoListActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        PhotoListActivity photoListActivity = this.activity;
        Objects.requireNonNull(photoListActivity);
        // If any of these checks fails, including a castType other than 1, the bar is hidden and
        // the play/pause button is unselected.
        if (!ConnectionManager.isConnected() || ConnectionManager.launchObject == null || ConnectionManager.launchObject.launchSession == null || CastManager.getInstance().castType != 1) {
            photoListActivity.mPlayOrPause.setSelected(false);
            photoListActivity.mCastControlLay.setVisibility(View.GONE);
            return;
        }
        photoListActivity.mCastControlLay.setVisibility(View.VISIBLE);
        PhotoQueueAdapter photoQueueAdapter = photoListActivity.queueAdapter;
        List<MediaBean> list = CastManager.getInstance().castQueue;
        photoQueueAdapter.frames.clear();
        photoQueueAdapter.frames.addAll(list);
        photoQueueAdapter.notifyDataSetChanged();
        // Index 0 is already at the start and -1 means the current item is not in the queue, so
        // only positive indexes scroll.
        int indexOf = CastManager.getInstance().castQueue.indexOf(CastManager.getInstance().currentItem);
        if (indexOf > 0) {
            photoListActivity.linearManager.scrollToPosition(indexOf);
        }
        // The button's selected state mirrors CastManager's casting flag.
        photoListActivity.mPlayOrPause.setSelected(CastManager.getInstance().casting);
    }
}
