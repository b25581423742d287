/*
 * Handles the bookmarks entry in the web screen's more popup. It logs a bottom-bar click,
 * dismisses the popup, and opens the history activity with open_from set to bookmarks, the same
 * target the web home screen uses.
 */
package app.ui.listener2;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.normeza.remote.control.tv.ui.activity.BaseActivity;
import com.normeza.remote.control.tv.ui.activity.HistoryActivity;
import com.normeza.remote.control.tv.ui.activity.WebActivity;
import h.v.a.a.analytics.Analytics;

public final class WebMoreBookmarksClickListener implements View.OnClickListener {
    public final WebActivity activity;
    public final PopupWindow popupWindow;

    public WebMoreBookmarksClickListener(WebActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity activity = this.activity;
        // Only this analytics label differs from the web home bookmarks entry.
        Analytics.logUmengEventWithLabel("web_bottom_btn_click", "more_bookmarks");
        popupWindow.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("open_from", "bookmarks");
        activity.openActivity(HistoryActivity.class, bundle);
    }
}
