/*
 * Stops playback on the phone and switches the selected row back from the animation to the
 * play-on-phone icon.
 */
package app.ui.listener;

import android.view.View;

import com.normeza.remote.control.tv.adapter.MusicAdapter;

import app.player.LocalPlayer;

/**
 * 点击播放动画：停止手机播放，该行恢复手机播放图标
 */
public final class MusicAnimationClickListener implements View.OnClickListener {
    public final MusicAdapter adapter;

    public MusicAnimationClickListener(MusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        LocalPlayer.getInstance().stop();
        // With no selected row, playback stops and no row changes.
        if (adapter.selectedHolder != null) {
            adapter.selectedHolder.animationView.setVisibility(View.GONE);
            adapter.selectedHolder.playOnPhoneIcon.setVisibility(View.VISIBLE);
        }
    }
}
