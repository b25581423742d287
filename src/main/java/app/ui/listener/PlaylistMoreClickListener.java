/*
 * Opens the More menu of a playlist row as a popup below the row's more button. The popup has a
 * delete action for this item and a move action, and each one is given the popup window.
 */
package app.ui.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.adapter.PlaylistAdapter;
import com.normeza.remote.control.tv.ui.activity.VideoCastActivity;

import app.media.MediaBean;
import app.ui.listener2.DeleteClickListener;
import app.ui.listener2.MoveClickListener;
import app.ui.listener2.PlaylistCallback;
import app.util.ScreenUtils;

/**
 * 播放列表 更多按钮：删除、移动
 */
public final class PlaylistMoreClickListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final PlaylistAdapter.VideoHolder holder;
    public final MediaBean item;

    public PlaylistMoreClickListener(PlaylistAdapter adapter, PlaylistAdapter.VideoHolder holder, MediaBean item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Without a listener there is no activity to act on, so nothing opens.
        if (adapter.listener == null) {
            return;
        }
        VideoCastActivity activity = ((PlaylistCallback) adapter.listener).activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_playlist_more, null, false);
        // A 132 by 84 dp popup. The true argument makes it focusable, so back and taps outside it
        // are handled by the popup.
        PopupWindow window = new PopupWindow(contentView, ScreenUtils.dp2px(132.0F), ScreenUtils.dp2px(84.0F), true);
        window.setOutsideTouchable(true);
        // Shifted 112 dp to the left, so the 132 dp popup ends 20 dp to the right of the button's
        // left edge.
        window.showAsDropDown(holder.moreView, -ScreenUtils.dp2px(112.0F), 0);
        contentView.findViewById(R.id.llc_more_delete).setOnClickListener(new DeleteClickListener(activity, item, window));
        contentView.findViewById(R.id.llc_more_move).setOnClickListener(new MoveClickListener(activity, window));
    }
}
