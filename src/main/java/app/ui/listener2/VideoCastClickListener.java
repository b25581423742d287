/*
 * Click handler for the cast option in a video list item's popup. It logs the click, asks the
 * shared CastManager to check its play state for this item and passes a VideoListPlayCallback that
 * carries the activity and the item.
 */
package app.ui.listener2;

import android.view.View;
import android.widget.PopupWindow;

import h.v.a.a.analytics.Analytics;
import app.media.MediaBean;
import app.player.CastManager;
import com.normeza.remote.control.tv.ui.activity.VideoListActivity;

import java.util.Objects;

public final class VideoCastClickListener implements View.OnClickListener {
    public final VideoListActivity activity;
    public final MediaBean mediaItem;
    public final PopupWindow popup;

    public VideoCastClickListener(VideoListActivity activity, MediaBean mediaItem, PopupWindow popup) {
        this.activity = activity;
        this.mediaItem = mediaItem;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        VideoListActivity activity = this.activity;
        MediaBean mediaItem = this.mediaItem;
        PopupWindow popup = this.popup;
        Objects.requireNonNull(activity);
        Analytics.logUmengEventWithLabel("cast_video_list_more_click", "cast_to");
        CastManager.getInstance().checkPlayState(mediaItem, new VideoListPlayCallback(activity, mediaItem));
        // The popup closes right after the request is made, without waiting for the callback.
        popup.dismiss();
    }
}
