/*
 * Records on a video list row's holder that its small ad loaded; a failed load is ignored, and
 * visibility is not changed here.
 */
package app.ui.listener;

import com.normeza.remote.control.tv.adapter.VideoAdapter;
import com.normeza.remote.control.tv.ui.ad.SmallAdView;

public class VideoAdCallback implements SmallAdView.SmallAdListener {

    public final VideoAdapter.VideoAdHolder holder;

    public VideoAdCallback(VideoAdapter.VideoAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onLoaded() {
        holder.adShown = true;
    }
}
