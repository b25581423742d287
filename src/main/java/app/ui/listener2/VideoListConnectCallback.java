/*
 * Cast callback for the video list screen that, on success, refreshes the list, hides the cast
 * loading group, opens VideoCastActivity and, when AdSwitch allows, shows the list page
 * interstitial.
 */
package app.ui.listener2;

import android.view.View;

import app.ads.interstitial.InterstitialManager;
import app.config.AdSwitch;
import app.player.CastManager;

import com.normeza.remote.control.tv.ui.activity.VideoCastActivity;
import com.normeza.remote.control.tv.ui.activity.VideoListActivity;

public class VideoListConnectCallback implements CastManager.CastCallback {

    public final VideoListActivity activity;

    public VideoListConnectCallback(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        activity.mGroupCastLoading.setVisibility(View.GONE);
        activity.openActivity(VideoCastActivity.class, null);
        if (AdSwitch.isEnabled()) {
            InterstitialManager.getInstance().showWithPlacement(activity, "Inter_LocalFileListPage");
        }
    }

    /**
     * Failure does nothing, so the loading group keeps whatever visibility it had.
     */
    @Override
    public void onFailure() {

    }
}
