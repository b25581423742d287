/*
 * Reacts to CastManager's play-state check for a video picked on the video list. If it is playing,
 * the cast screen opens. With a live connection, the loading view shows and the video is cast with
 * a VideoListConnectCallback. Otherwise, the bean is kept as castSession before the activity shows
 * its disconnect or search step.
 */
package app.ui.listener2;

import android.view.View;
import com.normeza.remote.control.tv.ui.activity.VideoCastActivity;
import com.normeza.remote.control.tv.ui.activity.VideoListActivity;

import app.media.MediaBean;
import app.player.CastManager;
import app.player.ConnectionManager;

import java.util.Objects;

public final class VideoListPlayCallback implements CastManager.PlayStateCallback {
    public final VideoListActivity activity;
    public final MediaBean mediaBean;

    public VideoListPlayCallback(VideoListActivity videoListActivity, MediaBean mediaBean) {
        this.activity = videoListActivity;
        this.mediaBean = mediaBean;
    }

    @Override // app.player.CastManager.PlayStateCallback
    public final void onResult(boolean isPlaying) {
        VideoListActivity videoListActivity = this.activity;
        MediaBean mediaBean = this.mediaBean;
        Objects.requireNonNull(videoListActivity);
        if (isPlaying) {
            // Unlike VideoCastPlayCallback, a playing result opens the cast screen with no
            // interstitial ad.
            videoListActivity.openActivity(VideoCastActivity.class, null);
        } else if (ConnectionManager.isConnected()) {
            videoListActivity.mGroupCastLoading.setVisibility(View.VISIBLE);
            CastManager.getInstance().castVideo(videoListActivity, mediaBean, new VideoListConnectCallback(videoListActivity));
        } else {
            videoListActivity.castSession = mediaBean;
            videoListActivity.showDisconnectOrSearch();
        }
    }
}
