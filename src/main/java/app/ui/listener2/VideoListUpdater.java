/*
 * Runs on the UI thread after the video scan and shows either the empty state or the video list.
 * When there are videos, it also refills the shared playlist navigator and starts a queue sync on
 * the shared executor.
 */
package app.ui.listener2;

import android.view.View;

import app.media.MediaBean;
import app.player.ExecutorHolder;
import app.player.PlaylistNavigator;
import app.player.QueueSyncTask;
import com.normeza.remote.control.tv.adapter.VideoAdapter;
import com.normeza.remote.control.tv.ui.activity.VideoListActivity;

import java.util.List;

public final class VideoListUpdater implements Runnable {
    public final VideoListActivity activity;

    public VideoListUpdater(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoListActivity activity = this.activity;
        activity.mKitView.setVisibility(View.GONE);
        if (activity.castItems.size() == 0) {
            activity.mRecyclerView.setVisibility(View.GONE);
            activity.mGroupNoData.setVisibility(View.VISIBLE);
            activity.mAdView.setVisibility(View.GONE);
        } else {
            PlaylistNavigator navigator = PlaylistNavigator.getInstance();
            List<MediaBean> castItems = activity.castItems;
            // The items are replaced, the queue is emptied and the sync task is submitted while
            // holding the navigator's lock. Other code that locks the navigator therefore never
            // sees the new items next to the old queue.
            synchronized (navigator) {
                navigator.items.clear();
                navigator.items.addAll(castItems);
                navigator.queue.clear();
                QueueSyncTask syncTask = new QueueSyncTask(navigator);
                ExecutorHolder.executor.execute(syncTask);
            }
            VideoAdapter adapter = activity.adapter;
            List<MediaBean> items = activity.castItems;
            adapter.items.clear();
            adapter.items.addAll(items);
            // A blank MediaBean is inserted at index 1, so videos A, B, C appear as A, blank, B,
            // C. This branch always has at least one video, so index 1 is never past the end.
            adapter.items.add(1, new MediaBean());
            adapter.notifyDataSetChanged();
            activity.mGroupNoData.setVisibility(View.GONE);
            activity.mRecyclerView.setVisibility(View.VISIBLE);

        }
    }
}
