/*
 * Handles the history entry in the web home screen's more popup. It logs the click, dismisses the
 * popup, and opens the history activity with open_from set to history. The bookmarks entry opens
 * the same activity with a different value.
 */
package app.ui.listener2;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.normeza.remote.control.tv.ui.activity.BaseActivity;
import com.normeza.remote.control.tv.ui.activity.HistoryActivity;
import com.normeza.remote.control.tv.ui.activity.WebHomeActivity;
import h.v.a.a.analytics.Analytics;

public final class WebHomeMoreHistoryListener implements View.OnClickListener {
    public final WebHomeActivity activity;
    public final PopupWindow popupWindow;

    public WebHomeMoreHistoryListener(WebHomeActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity activity = this.activity;
        Analytics.logUmengEventWithLabel("web_main_btn_click", "more_history");
        popupWindow.dismiss();
        Bundle bundle = new Bundle();
        // The history and bookmarks entries differ only in this extra and the analytics label.
        bundle.putString("open_from", "history");
        activity.openActivity(HistoryActivity.class, bundle);
    }
}
