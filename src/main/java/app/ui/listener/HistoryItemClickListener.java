/*
 * Opens a history entry's link in WebActivity, started from the activity that shows the row.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import com.normeza.remote.control.tv.adapter.HistoryAdapter;
import com.normeza.remote.control.tv.model.db.HistoryBean;
import com.normeza.remote.control.tv.ui.activity.BaseActivity;
import com.normeza.remote.control.tv.ui.activity.WebActivity;

/**
 * 点击历史记录：打开该网页
 */
public final class HistoryItemClickListener implements View.OnClickListener {
    public final HistoryBean bean;
    public final HistoryAdapter.HistoryHolder holder;

    public HistoryItemClickListener(HistoryBean bean, HistoryAdapter.HistoryHolder holder) {
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // WebActivity reads the link under the key "link". The row's context must be a
        // BaseActivity, or the cast on the next line throws.
        bundle.putString("link", bean.getLink());
        ((BaseActivity) holder.itemView.getContext()).openActivity(WebActivity.class, bundle);
    }
}
