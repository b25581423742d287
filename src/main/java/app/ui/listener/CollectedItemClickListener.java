/*
 * Opens a saved bookmark's link in WebActivity, started from the activity that shows the row.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import com.normeza.remote.control.tv.adapter.CollectedAdapter;
import com.normeza.remote.control.tv.model.db.CollectedBean;
import com.normeza.remote.control.tv.ui.activity.BaseActivity;
import com.normeza.remote.control.tv.ui.activity.WebActivity;

/**
 * 点击收藏：打开该网页
 */
public final class CollectedItemClickListener implements View.OnClickListener {
    public final CollectedBean bean;
    public final CollectedAdapter.CollectedHolder holder;

    public CollectedItemClickListener(CollectedBean bean, CollectedAdapter.CollectedHolder holder) {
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
