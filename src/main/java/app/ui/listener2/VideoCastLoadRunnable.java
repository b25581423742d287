package app.ui.listener2;

import com.normeza.remote.control.tv.ui.activity.VideoCastActivity;
import app.media.MediaBean;

import java.util.Objects;

/**
 * Fills the cast screen with a media item's name and poster; posted so it runs later, outside the
 * caller.
 */
public final class VideoCastLoadRunnable implements Runnable {
    public final MediaBean item;
    public final VideoCastPresenter presenter;

    public VideoCastLoadRunnable(VideoCastPresenter videoCastPresenter, MediaBean mediaBean) {
        this.presenter = videoCastPresenter;
        this.item = mediaBean;
    }

    @Override
    public final void run() {
        VideoCastPresenter presenter = this.presenter;
        MediaBean mediaBean = this.item;
        // The name is set before updateViews so the refresh sees the new item.
        presenter.callback.activity.mName.setText(mediaBean.filename);
        presenter.callback.activity.updateViews();
        VideoCastActivity activity = presenter.callback.activity;
        // Image loading needs an attached activity; a null activity fails here with this message
        // instead of inside the loader.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Loads the poster image from the item's path into the poster view
        h.g.a.b_2.b(activity).i.g(activity).k(mediaBean.filepath).u(presenter.callback.activity.mPoster);
    }
}
