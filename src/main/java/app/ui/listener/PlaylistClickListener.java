/*
 * Handles a tap on a playlist entry. When the adapter has a listener, it casts the tapped item as
 * a video to the connected device, or opens the purchase screen when BaseActivity.isReady() is
 * false. PlaylistCastListener receives the outcome of the cast.
 */
package app.ui.listener;

import android.view.View;

import com.normeza.remote.control.tv.adapter.PlaylistAdapter;
import com.normeza.remote.control.tv.ui.activity.BaseActivity;
import com.normeza.remote.control.tv.ui.activity.PayActivity;

import h.v.a.a.analytics.Analytics;
import app.media.MediaBean;
import app.player.CastManager;
import app.ui.listener2.PlaylistCallback;
import app.ui.listener2.PlaylistCastListener;

/**
 * 播放单 « 播放序列列表 点击事件监听器
 */
public final class PlaylistClickListener implements View.OnClickListener {

    public final PlaylistAdapter adapter;
    public final MediaBean item;

    public PlaylistClickListener(PlaylistAdapter adapter, MediaBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // A null listener means the tap is ignored; a non-null one must be a PlaylistCallback,
        // because its activity is needed for both the cast and the purchase screen.
        PlaylistAdapter.PlaylistListener listener = adapter.listener;
        if (listener != null) {
            PlaylistCallback callback = (PlaylistCallback) listener;
            Analytics.logUmengEventWithLabel("cast_video_control_btn_click", "video");
            if (BaseActivity.isReady()) {
                CastManager.getInstance().castVideo(callback.activity, item, new PlaylistCastListener(callback, item));
            } else {
                Analytics.logUmengEventWithLabel("premium_original", "video_playlist");
                callback.activity.openActivity(PayActivity.class, null);
            }
        }
    }
}
