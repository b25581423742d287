/*
 * Runs on the UI thread once the music scan is done and switches the screen between its empty
 * state and the filled track list.
 */
package app.ui.listener2;

import android.view.View;

import app.media.MediaBean;
import com.normeza.remote.control.tv.adapter.MusicAdapter;
import com.normeza.remote.control.tv.ui.activity.MusicListActivity;

import java.util.List;

public final class MusicListUpdater implements Runnable {
    public final MusicListActivity activity;

    public MusicListUpdater(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicListActivity activity = this.activity;
        activity.mKitView.setVisibility(View.GONE);
        // With no tracks, the list and the ad view are hidden and the no-data group is shown.
        if (activity.musicList.size() == 0) {
            activity.mRecyclerView.setVisibility(View.GONE);
            activity.mGroupNoData.setVisibility(View.VISIBLE);
            activity.mAdView.setVisibility(View.GONE);
        } else {
            MusicAdapter adapter = activity.adapter;
            List<MediaBean> musicList = activity.musicList;
            // The adapter's items are rebuilt from the loaded list and a blank MediaBean is
            // inserted at index 1. Tracks A and B become A, blank, B, and a single track A becomes
            // A, blank.
            adapter.items.clear();
            adapter.items.addAll(musicList);
            if (musicList.size() > 0) {
                adapter.items.add(1, new MediaBean());
            }
            adapter.notifyDataSetChanged();
            activity.mGroupNoData.setVisibility(View.GONE);
            activity.mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
