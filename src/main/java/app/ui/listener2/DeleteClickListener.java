/*
 * Handles the delete choice for a queued video. It logs an analytics event, then, under the
 * navigator's lock, removes the bean from the shared play queue and deletes its VideoQueue rows.
 * Finally it refreshes the playlist view and closes the popup.
 */
package app.ui.listener2;

import android.view.View;
import android.widget.PopupWindow;

import com.normeza.remote.control.tv.adapter.PlaylistAdapter;
import com.normeza.remote.control.tv.model.db.VideoQueue;
import com.normeza.remote.control.tv.ui.activity.VideoCastActivity;

import h.v.a.a.analytics.Analytics;
import app.media.MediaBean;
import app.player.PlaylistNavigator;

import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;

public final class DeleteClickListener implements View.OnClickListener {
    public final VideoCastActivity activity;
    public final MediaBean mediaBean;
    public final PopupWindow popupWindow;

    public DeleteClickListener(VideoCastActivity videoCastActivity, MediaBean mediaBean, PopupWindow popupWindow) {
        this.activity = videoCastActivity;
        this.mediaBean = mediaBean;
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoCastActivity activity = this.activity;
        MediaBean mediaBean = this.mediaBean;
        PopupWindow popupWindow = this.popupWindow;
        Objects.requireNonNull(activity);
        Analytics.logUmengEventWithLabel("cast_video_control_btn_click", "delete");
        PlaylistNavigator navigator = PlaylistNavigator.getInstance();
        synchronized (navigator) {
            if (mediaBean != null) {
                // The in-memory removal matches by file path through MediaBean equality, and the
                // database delete uses the same path, so both drop entries for that path.
                navigator.queue.remove(mediaBean);
                LitePal.deleteAll(VideoQueue.class, "filePath=?", mediaBean.filepath);
            }
        }
        // The size is read after the removal. If entries remain, the adapter's own list is
        // refilled from the queue; if the last entry was removed, the playlist area is hidden
        // instead.
        if (PlaylistNavigator.getInstance().getQueue().size() > 0) {
            PlaylistAdapter playlistAdapter = activity.playlistAdapter;
            List<MediaBean> queue = PlaylistNavigator.getInstance().getQueue();
            playlistAdapter.items.clear();
            playlistAdapter.items.addAll(queue);
            playlistAdapter.notifyDataSetChanged();
        } else {
            activity.updatePlaylistVisibility(false);
        }
        popupWindow.dismiss();
    }
}
