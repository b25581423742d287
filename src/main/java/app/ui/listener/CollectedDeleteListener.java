/*
 * Deletes one saved bookmark, both from storage and from the adapter's list, and then redraws the
 * list.
 */
package app.ui.listener;

import android.view.View;

import com.normeza.remote.control.tv.adapter.CollectedAdapter;
import com.normeza.remote.control.tv.model.db.CollectedBean;

/**
 * 删除一条收藏
 */
public final class CollectedDeleteListener implements View.OnClickListener {
    public final CollectedAdapter adapter;
    public final CollectedBean bean;
    public final int position;

    public CollectedDeleteListener(CollectedAdapter adapter, CollectedBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Removes the bean object itself rather than by index, and then refreshes every row.
        bean.delete();
        adapter.beans.remove(bean);
        adapter.notifyDataSetChanged();
    }
}
