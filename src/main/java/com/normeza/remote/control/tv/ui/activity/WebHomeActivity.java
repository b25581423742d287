/*
 * Home page of web casting: a search field whose input is turned into a link and opened in
 * WebActivity, a cast button that reflects ConnectionManager, and a popup leading to history and
 * bookmarks. toLink is static and reads no state, so search only adds the Bundle and the screen
 * switch on top of it.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.ui.view.SearchViewIconOnEnd;

import app.player.ConnectionManager;
import app.ui.listener2.WebHomeMoreBookmarksListener;
import app.ui.listener2.WebHomeMoreHistoryListener;
import app.ui.listener2.WebHomeSearchEditorListener;
import app.ui.listener2.WebHomeSearchFocusListener;
import app.util.ScreenUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 网页投屏首页：搜索框，历史与书签
 */
public class WebHomeActivity extends BaseActivity {
    public SearchViewIconOnEnd mSearchView;
    public View mBack;
    public View mCastConnect;
    public View mCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_home);
        mSearchView = findViewById(R.id.edit_web_home);
        mBack = findViewById(R.id.iv_web_home_back);
        mCastConnect = findViewById(R.id.iv_web_home_cast);
        mCancel = findViewById(R.id.tv_web_home_cancel);
        // Focus and editor-action handling live in listener classes that are given this activity.
        mSearchView.setOnFocusChangeListener(new WebHomeSearchFocusListener(this));
        mSearchView.setOnEditorActionListener(new WebHomeSearchEditorListener(this));
        mBack.setOnClickListener(v -> onBackPressed());
        mCastConnect.setOnClickListener(v -> showDisconnectOrSearch());
        mCancel.setOnClickListener(v -> mSearchView.clearFocus());
        findViewById(R.id.iv_web_home_more).setOnClickListener(this::showMore);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Run on each resume so the icon catches up with connections made or dropped on other
        // screens.
        reloadConnectState();
    }

    @Override
    public void reloadConnectState() {
        mCastConnect.setSelected(ConnectionManager.isConnected());
    }

    /** 更多：历史、书签 */
    public void showMore(View anchor) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_web_home_more, null);
        // 154 × 100 dp converted to pixels; the true flag makes the popup focusable, and with
        // outside touch enabled a tap elsewhere closes it.
        PopupWindow popup = new PopupWindow(contentView, ScreenUtils.dp2px(154.0F), ScreenUtils.dp2px(100.0F), true);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
        // Each listener is given the popup along with the activity.
        contentView.findViewById(R.id.llc_web_home_more_history).setOnClickListener(new WebHomeMoreHistoryListener(this, popup));
        contentView.findViewById(R.id.llc_web_home_more_book).setOnClickListener(new WebHomeMoreBookmarksListener(this, popup));
    }

    /** 打开网页：网址直接打开，其他文字用搜索引擎搜索 */
    public void search(String text) {
        Bundle bundle = new Bundle();
        // "link" is the key WebActivity is opened with, the same key MainActivity uses for its
        // YouTube tile.
        bundle.putString("link", toLink(text));
        openActivity(WebActivity.class, bundle);
    }

    /** A web address as typed (https:// added when it has no scheme), or else a search for the words. */
    public static String toLink(String text) {
        // text must be non-null; surrounding spaces are trimmed before any test.
        String t = text.trim();
        if (t.startsWith("http://") || t.startsWith("https://")) {
            return t;
        }
        if (!t.contains(" ") && t.contains(".")) {
            return "https://" + t;
        }
        try {
            return "https://www.google.com/search?q=" + URLEncoder.encode(t, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
