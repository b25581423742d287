/*
 * Opens a small pop-up menu beside a video row's more button, offering cast, play and
 * add-to-playlist actions for that row's item. The pop-up is placed relative to the button and
 * flips upward near the bottom of the screen. Each action listener gets the activity, the item and
 * the window.
 */
package app.ui.listener;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.adapter.VideoAdapter;
import com.normeza.remote.control.tv.ui.activity.VideoListActivity;

import app.media.MediaBean;
import app.ui.listener2.AddToPlaylistClickListener;
import app.ui.listener2.VideoCastClickListener;
import app.ui.listener2.VideoListCallback;
import app.ui.listener2.VideoPlayClickListener;
import app.util.ScreenUtils;

/**
 * 视频 « 播放列表 更多按钮 点击事件监听器
 */
public final class VideoMoreClickListener implements View.OnClickListener {

    public final VideoAdapter adapter;
    public final MediaBean item;
    public final VideoAdapter.VideoItemHolder holder;

    public VideoMoreClickListener(VideoAdapter adapter, MediaBean item, VideoAdapter.VideoItemHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        VideoAdapter.VideoListener listener = adapter.listener;
        if (listener != null) {
            View anchor = holder.moreView;
            VideoListActivity activity = ((VideoListCallback) listener).activity;
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_video_more, null, false);
            // The pop-up is 132 by 124 dp and focusable; with outside touches enabled, a tap
            // elsewhere dismisses it.
            PopupWindow window = new PopupWindow(contentView, ScreenUtils.dp2px(132.0F), ScreenUtils.dp2px(124.0F), true);
            window.setOutsideTouchable(true);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            // getRealSize includes the system bars, so the height compared below is the full
            // physical screen height in pixels.
            display.getRealSize(point);
            // 靠近屏幕底部时向上弹出
            if (point.y - location[1] < ScreenUtils.dp2px(124.0F)) {
                // -112 dp shifts the 132 dp wide pop-up left so its right edge sits 20 dp past the
                // button's left edge; -132 dp lifts it so it ends 8 dp above the button's bottom.
                window.showAsDropDown(anchor, -ScreenUtils.dp2px(112.0F), -ScreenUtils.dp2px(132.0F));
            } else {
                window.showAsDropDown(anchor, -ScreenUtils.dp2px(112.0F), -ScreenUtils.dp2px(30.0F));
            }
            // The listeners are bound after the window is shown; all three share the same item and
            // window.
            contentView.findViewById(R.id.llc_more_cast).setOnClickListener(new VideoCastClickListener(activity, item, window));
            contentView.findViewById(R.id.llc_more_play).setOnClickListener(new VideoPlayClickListener(activity, window, item));
            contentView.findViewById(R.id.llc_more_add).setOnClickListener(new AddToPlaylistClickListener(activity, item, window));
        }
    }

}
