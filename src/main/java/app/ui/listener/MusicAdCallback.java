/*
 * Shows or hides the ad slot of a music list row depending on whether its small ad loaded, and
 * marks the row's holder once an ad has been shown.
 */
package app.ui.listener;

import android.view.View;

import com.normeza.remote.control.tv.adapter.MusicAdapter;
import com.normeza.remote.control.tv.ui.ad.SmallAdView;

public class MusicAdCallback implements SmallAdView.SmallAdListener {
    public final MusicAdapter.MusicAdHolder holder;

    public MusicAdCallback(MusicAdapter.MusicAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFailed() {
        holder.adView.setVisibility(View.GONE);
    }

    @Override
    public void onLoaded() {
        holder.adShown = true;
        holder.adView.setVisibility(View.VISIBLE);
    }
}
