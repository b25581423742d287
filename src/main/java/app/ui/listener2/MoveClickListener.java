/*
 * Handles the move choice on the cast screen by switching the playlist into drag mode. It logs an
 * analytics event, sets the drag flags on both the activity and its adapter, rebinds every row,
 * shows the drag-done control and closes the popup.
 */
package app.ui.listener2;

import android.view.View;
import android.widget.PopupWindow;

import com.normeza.remote.control.tv.adapter.PlaylistAdapter;
import com.normeza.remote.control.tv.ui.activity.VideoCastActivity;

import h.v.a.a.analytics.Analytics;

import java.util.Objects;

public final class MoveClickListener implements View.OnClickListener {
    public final VideoCastActivity activity;
    public final PopupWindow popupWindow;

    public MoveClickListener(VideoCastActivity videoCastActivity, PopupWindow popupWindow) {
        this.activity = videoCastActivity;
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoCastActivity activity = this.activity;
        PopupWindow popupWindow = this.popupWindow;
        Objects.requireNonNull(activity);
        Analytics.logUmengEventWithLabel("cast_video_control_btn_click", "move");
        activity.dragEnabled = true;
        PlaylistAdapter playlistAdapter = activity.playlistAdapter;
        // Both flags are set before notifyDataSetChanged runs, so rows already on screen pick up
        // the adapter's new mode.
        playlistAdapter.dragMode = true;
        playlistAdapter.notifyDataSetChanged();
        activity.mDragOk.setVisibility(View.VISIBLE);
        popupWindow.dismiss();
    }
}
