/*
 * Passes a tapped photo to the list's listener, together with its position, the photo itself and
 * the row's casting views.
 */
package app.ui.listener;

import android.view.View;

import com.normeza.remote.control.tv.adapter.PhotoAllAdapter;

/**
 * 点击图片：交给列表的监听器投放，带上该项的加载视图
 */
public final class PhotoItemClickListener implements View.OnClickListener {
    public final PhotoAllAdapter adapter;
    public final PhotoAllAdapter.PhotoItemHolder holder;
    public final int position;

    public PhotoItemClickListener(PhotoAllAdapter adapter, PhotoAllAdapter.PhotoItemHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The tapped row becomes currentHolder even when no listener is set.
        adapter.currentHolder = holder;
        if (adapter.listener != null) {
            adapter.listener.onItemAction(position, adapter.photos.get(position), holder.castingGroup, holder.castingIcon);
        }
    }
}
