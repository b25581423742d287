/*
 * When the photo list's popup window is dismissed, clears the selected state of the album name
 * view so it no longer appears active.
 */
package app.ui.listener2;

import android.widget.PopupWindow;

import com.normeza.remote.control.tv.ui.activity.PhotoListActivity;

public final class PhotoListDismissListener implements PopupWindow.OnDismissListener {
    public final PhotoListActivity activity;

    public PhotoListDismissListener(PhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.mAlbumName.setSelected(false);
    }
}
