/*
 * Picks an album from the album-name popup. It closes the popup and then shows the album the same
 * way a tap in the album list does.
 */
package app.ui.listener;

import android.view.View;

import com.normeza.remote.control.tv.adapter.AlbumNameAdapter;
import com.normeza.remote.control.tv.ui.activity.PhotoListActivity;

import app.media.NamedGroup;
import app.ui.listener2.AlbumNameClickListener;

/**
 * 相册名弹窗中选择相册：关闭弹窗并切换到该相册
 */
public final class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumNameAdapter adapter;
    public final NamedGroup album;

    public AlbumItemClickListener(AlbumNameAdapter adapter, NamedGroup album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        PhotoListActivity activity = ((AlbumNameClickListener) adapter.listener).activity;
        // The popup may not exist; when it does, it is closed before the list changes.
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }
        AlbumClickListener.open(activity, album);
    }
}
