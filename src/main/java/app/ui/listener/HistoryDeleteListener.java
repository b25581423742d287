/*
 * Deletes one history entry, both from storage and from the adapter's list, and then redraws the
 * list.
 */
package app.ui.listener;

import android.view.View;

import com.normeza.remote.control.tv.adapter.HistoryAdapter;
import com.normeza.remote.control.tv.model.db.HistoryBean;

/**
 * 删除一条历史记录
 */
public final class HistoryDeleteListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final HistoryBean bean;
    public final int position;

    public HistoryDeleteListener(HistoryAdapter adapter, HistoryBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        bean.delete();
        // Removes the bean object itself rather than by index, and then refreshes every row.
        adapter.beans.remove(bean);
        adapter.notifyDataSetChanged();
    }
}
