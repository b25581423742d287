/*
 * Handles a tap on a video list entry by first asking CastManager whether this item is the one
 * already cast and playing, paused or finished; VideoCastPlayCallback receives that yes or no
 * answer and decides what follows.
 */
package app.ui.listener;

import android.view.View;

import com.normeza.remote.control.tv.adapter.VideoAdapter;

import h.v.a.a.analytics.Analytics;
import app.media.MediaBean;
import app.player.CastManager;
import app.ui.listener2.VideoCastPlayCallback;
import app.ui.listener2.VideoListCallback;

/**
 * 视频 « 播放列表 点击事件监听器
 */
public final class VideoClickListener implements View.OnClickListener {

    public final VideoAdapter adapter;
    public final MediaBean item;

    public VideoClickListener(VideoAdapter adapter, MediaBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        VideoAdapter.VideoListener listener = adapter.listener;
        if (listener != null) {
            // The listener must be a VideoListCallback, or this cast throws.
            VideoListCallback callback = (VideoListCallback) listener;
            Analytics.logUmengEvent("cast_video_list_select_a_video");
            CastManager.getInstance().checkPlayState(item, new VideoCastPlayCallback(callback, item));
        }
    }

}
