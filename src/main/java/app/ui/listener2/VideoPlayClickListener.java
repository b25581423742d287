/*
 * Click handler for the play-on-phone option in a video list item's popup. It logs the click,
 * closes the popup, stores the item in the static NetUtils.currentVideo and opens the video player
 * with no extras.
 */
package app.ui.listener2;

import android.view.View;
import android.widget.PopupWindow;

import h.v.a.a.analytics.Analytics;
import app.common.NetUtils;
import app.media.MediaBean;
import com.normeza.remote.control.tv.ui.activity.BaseActivity;
import com.normeza.remote.control.tv.ui.activity.VideoListActivity;
import com.normeza.remote.control.tv.ui.activity.VideoPlayActivity;

import java.util.Objects;

public final class VideoPlayClickListener implements View.OnClickListener {
    public final VideoListActivity activity;
    public final PopupWindow popup;
    public final MediaBean mediaItem;

    public VideoPlayClickListener(VideoListActivity activity, PopupWindow popup, MediaBean mediaItem) {
        this.activity = activity;
        this.popup = popup;
        this.mediaItem = mediaItem;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity activity = this.activity;
        PopupWindow popup = this.popup;
        MediaBean mediaItem = this.mediaItem;
        Objects.requireNonNull(activity);
        Analytics.logUmengEventWithLabel("cast_video_list_more_click", "play_on_phone");
        popup.dismiss();
        // No extras are passed when the player is opened, so the video to play has to be placed in
        // this static field before openActivity is called.
        NetUtils.currentVideo = mediaItem;
        activity.openActivity(VideoPlayActivity.class, null);
    }
}
