/*
 * Runs the same success steps as VideoListConnectCallback, reached through the VideoListCallback's
 * activity: it refreshes the adapter if one is set, hides the loading group, opens
 * VideoCastActivity and shows the interstitial when ads are enabled.
 */
package app.ui.listener2;

import android.view.View;

import app.ads.interstitial.InterstitialManager;
import app.config.AdSwitch;
import app.player.CastManager;

import com.normeza.remote.control.tv.ui.activity.VideoCastActivity;

public class VideoListConnectWrapper implements CastManager.CastCallback {

    public final VideoListCallback wrapper;

    public VideoListConnectWrapper(VideoListCallback callback) {
        this.wrapper = callback;
    }

    @Override
    public void onSuccess() {
        if (wrapper.activity.adapter != null) {
            wrapper.activity.adapter.notifyDataSetChanged();
        }
        wrapper.activity.mGroupCastLoading.setVisibility(View.GONE);
        wrapper.activity.openActivity(VideoCastActivity.class, null);
        if (AdSwitch.isEnabled()) {
            InterstitialManager.getInstance().showWithPlacement(wrapper.activity, "Inter_LocalFileListPage");
        }
    }

    /**
     * Unlike VideoListConnectCallback, a failure here also hides the loading group, so the loading
     * indicator does not stay up.
     */
    @Override
    public void onFailure() {
        wrapper.activity.mGroupCastLoading.setVisibility(View.GONE);
    }
}
