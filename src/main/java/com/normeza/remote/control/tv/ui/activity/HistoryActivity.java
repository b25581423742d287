/*
 * Shows either the browsing history or the bookmarks list, chosen by the "open_from" string in the
 * "bundle" extra. Rows are loaded from the LitePal database with the highest id first into the
 * matching adapter. The clear button opens a ClearLinkDialog labelled for the current list, and
 * its callback is built on this activity.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.adapter.CollectedAdapter;
import com.normeza.remote.control.tv.adapter.HistoryAdapter;
import com.normeza.remote.control.tv.model.db.CollectedBean;
import com.normeza.remote.control.tv.model.db.HistoryBean;
import com.normeza.remote.control.tv.ui.dialog.ClearLinkDialog;

import app.ui.listener2.ClearHistoryCallback;
import app.ui.listener2.CollectedClearCallback;
import h.v.a.a.device.ActivityHelper;

import java.util.List;

import org.litepal.LitePal;

@SuppressLint("NonConstantResourceId")
public class HistoryActivity extends BaseActivity {

    @BindView(R.id.tv_history_title)
    public TextView mTitle;
    @BindView(R.id.rlv_history)
    public RecyclerView mRecyclerView;// 历史记录

    /**
     * Decides which of the two adapter fields is created. The other one stays null for the life of
     * the screen.
     */
    public boolean isHistory = false;// 历史记录 / 收藏

    public HistoryAdapter historyAdapter;
    public CollectedAdapter collectedAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.initStatusBar(this);
        setContentView(R.layout.activity_history);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // just set.
        ButterKnife.bind(this);

        // 接收入参，是跳转到历史还是收藏
        String openFrom = "history";
        // With no bundle the default "history" stands. Any other value of open_from shows
        // bookmarks.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            openFrom = bundle.getString("open_from");
        }

        if (openFrom.equals("history")) {
            isHistory = true;
            mTitle.setText(R.string.history);// 历史记录
        } else {
            isHistory = false;
            mTitle.setText(R.string.bookmarks);// 收藏夹
        }

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // 加载数据
        if (isHistory) {
            historyAdapter = new HistoryAdapter();
            mRecyclerView.setAdapter(historyAdapter);
            // Ordered by id, descending. Clearing before addAll replaces the adapter's list rather
            // than appending to it.
            List<HistoryBean> list = LitePal.order("id desc").find(HistoryBean.class);
            if (list != null) {
                historyAdapter.beans.clear();
                historyAdapter.beans.addAll(list);
                historyAdapter.notifyDataSetChanged();// 重新加载页面
            }
        } else {
            collectedAdapter = new CollectedAdapter();
            mRecyclerView.setAdapter(collectedAdapter);
            List<CollectedBean> list = LitePal.order("id desc").find(CollectedBean.class);
            if (list != null) {
                collectedAdapter.beans.clear();
                collectedAdapter.beans.addAll(list);
                collectedAdapter.notifyDataSetChanged();// 重新加载页面
            }
        }
    }

    @OnClick({R.id.iv_history_back, R.id.tv_history_clear})
    public void click(View view) {
        // Dispatches both bound views. Other ids fall through with no action.
        switch (view.getId()) {
            case R.id.iv_history_back:
                onBackPressed();
                break;
            case R.id.tv_history_clear:
                if (isHistory) {
                    ClearHistoryCallback callback = new ClearHistoryCallback(this);
                    Bundle args = new Bundle();
                    ClearLinkDialog dialog = new ClearLinkDialog();
                    dialog.setArguments(args);
                    // linkText tells the dialog which list it refers to. The matching clear
                    // callback holds this activity as backListener.
                    dialog.linkText = "history";
                    dialog.backListener = callback;
                    dialog.show(getSupportFragmentManager(), "");
                } else {
                    CollectedClearCallback callback = new CollectedClearCallback(this);
                    Bundle args = new Bundle();
                    ClearLinkDialog dialog = new ClearLinkDialog();
                    dialog.setArguments(args);
                    dialog.linkText = "bookmarks";
                    dialog.backListener = callback;
                    dialog.show(getSupportFragmentManager(), "");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
