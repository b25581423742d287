/*
 * Reacts to CastManager's play-state check for a chosen video, reaching the activity through a
 * VideoListCallback. If the video is already playing, it opens the cast screen and, when ads are
 * switched on, an interstitial. Otherwise, a live connection starts casting the video, and with no
 * connection it stores the video as castSession and asks the activity to show the disconnect or
 * search step.
 */
package app.ui.listener2;

import android.view.View;
import com.normeza.remote.control.tv.ui.activity.VideoCastActivity;
import com.normeza.remote.control.tv.ui.activity.VideoListActivity;

import app.ads.interstitial.InterstitialManager;
import app.config.AdSwitch;
import app.media.MediaBean;
import app.player.ConnectionManager;
import app.player.CastManager;

import java.util.Objects;

public final class VideoCastPlayCallback implements CastManager.PlayStateCallback {
    public final VideoListCallback videoListCallback;
    public final MediaBean mediaBean;

    public VideoCastPlayCallback(VideoListCallback videoListCallback, MediaBean mediaBean) {
        this.videoListCallback = videoListCallback;
        this.mediaBean = mediaBean;
    }

    @Override // app.player.CastManager.PlayStateCallback
    public final void onResult(boolean isPlaying) {
        VideoListCallback videoListCallback = this.videoListCallback;
        MediaBean mediaBean = this.mediaBean;
        Objects.requireNonNull(videoListCallback);
        if (isPlaying) {
            VideoListActivity videoListActivity = videoListCallback.activity;
            videoListActivity.openActivity(VideoCastActivity.class, null);
            // The ad is requested after the cast screen is opened, using the placement name for
            // the local file list.
            if (AdSwitch.isEnabled()) {
                InterstitialManager.getInstance().showWithPlacement(videoListCallback.activity, "Inter_LocalFileListPage");
            }
        } else if (ConnectionManager.isConnected()) {
            // The loading view shows while the cast starts.
            videoListCallback.activity.mGroupCastLoading.setVisibility(View.VISIBLE);
            CastManager.getInstance().castVideo(videoListCallback.activity, mediaBean, new VideoListConnectWrapper(videoListCallback));
        } else {
            // castSession is set before the call, so the bean is already stored when
            // showDisconnectOrSearch runs.
            videoListCallback.activity.castSession = mediaBean;
            videoListCallback.activity.showDisconnectOrSearch();
        }
    }
}
