/*
 * Shows a newly loaded media item on the video cast screen, reaching the activity through the
 * presenter's host. It sets the file name label, asks the activity to refresh its media state,
 * then uses Glide to load the item's file path into the poster view.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.ui.activity.VideoCastActivity;
import app.media.MediaBean;
import com.bumptech.glide.Glide;

import java.util.Objects;

public final class VideoCastLoadRunnable implements Runnable {
    public final MediaBean item;
    public final PlaylistCastListener presenter;

    public VideoCastLoadRunnable(PlaylistCastListener videoCastPresenter, MediaBean mediaBean) {
        this.presenter = videoCastPresenter;
        this.item = mediaBean;
    }

    @Override
    public final void run() {
        PlaylistCastListener presenter = this.presenter;
        MediaBean mediaBean = this.item;
        presenter.host.activity.mName.setText(mediaBean.filename);
        presenter.host.activity.refreshMediaState();
        VideoCastActivity activity = presenter.host.activity;
        // Throws a NullPointerException with this message if the host has no activity, before
        // Glide is asked to bind to it.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Loads the poster image from the item's path into the poster view
        Glide.with(activity).load(mediaBean.filepath).into(presenter.host.activity.mPoster);
    }
}
