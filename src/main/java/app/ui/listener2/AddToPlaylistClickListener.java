/*
 * Handles the add-to-playlist menu choice for one video. It logs an analytics event, then, under
 * the navigator's lock, puts the bean at the end of the shared play queue and stores a VideoQueue
 * row for its path. Finally it shows a confirmation toast and closes the popup.
 */
package app.ui.listener2;

import android.view.View;
import android.widget.PopupWindow;

import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.model.db.VideoQueue;
import com.normeza.remote.control.tv.ui.activity.VideoListActivity;

import h.v.a.a.analytics.Analytics;
import app.media.MediaBean;
import app.player.PlaylistNavigator;

import java.util.Objects;

public final class AddToPlaylistClickListener implements View.OnClickListener {
    public final VideoListActivity activity;
    public final MediaBean mediaBean;
    public final PopupWindow popupWindow;

    public AddToPlaylistClickListener(VideoListActivity videoListActivity, MediaBean mediaBean, PopupWindow popupWindow) {
        this.activity = videoListActivity;
        this.mediaBean = mediaBean;
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoListActivity activity = this.activity;
        MediaBean mediaBean = this.mediaBean;
        PopupWindow popupWindow = this.popupWindow;
        Objects.requireNonNull(activity);
        Analytics.logUmengEventWithLabel("cast_video_list_more_click", "add_to_playlist");
        PlaylistNavigator navigator = PlaylistNavigator.getInstance();
        synchronized (navigator) {
            if (mediaBean != null) {
                // A bean that is already queued moves to the end: for [A,B,C], adding A sets size
                // to 2, removing A leaves [B,C], and inserting at 2 gives [B,C,A].
                if (navigator.queue.contains(mediaBean)) {
                    int size = navigator.queue.size() - 1;
                    navigator.queue.add(size, navigator.queue.remove(navigator.queue.indexOf(mediaBean)));
                } else {
                    navigator.queue.add(mediaBean);
                }
                // This runs after the queue change, so with three entries the stored number is 4;
                // the row whose filePath matches is updated, or a new row is saved.
                new VideoQueue(mediaBean.filepath, navigator.queue.size() + 1).saveOrUpdate("filePath=?", mediaBean.filepath);
            }
        }
        activity.showToast(activity.getString(R.string.added_successfully));
        popupWindow.dismiss();
    }
}
