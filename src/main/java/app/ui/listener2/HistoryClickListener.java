/*
 * History entry of the web screen's overflow menu: logs the click, closes the popup and then opens
 * HistoryActivity.
 */
package app.ui.listener2;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.normeza.remote.control.tv.ui.activity.BaseActivity;
import com.normeza.remote.control.tv.ui.activity.HistoryActivity;
import com.normeza.remote.control.tv.ui.activity.WebActivity;

import h.v.a.a.analytics.Analytics;

import java.util.Objects;

public final class HistoryClickListener implements View.OnClickListener {

    public final WebActivity activity;
    public final PopupWindow menu;

    public HistoryClickListener(WebActivity webActivity, PopupWindow popupWindow) {
        this.activity = webActivity;
        this.menu = popupWindow;
    }

    public final void onClick(View view) {
        // The activity is typed as BaseActivity to reach openActivity; the requireNonNull check
        // throws if the listener was built without an activity.
        BaseActivity baseActivity = this.activity;
        PopupWindow popupWindow = this.menu;
        Objects.requireNonNull(baseActivity);
        Analytics.logUmengEventWithLabel("web_bottom_btn_click", "more_history");
        popupWindow.dismiss();
        Bundle bundle = new Bundle();
        // The bundle passed to HistoryActivity carries open_from with the value history.
        bundle.putString("open_from", "history");
        baseActivity.openActivity(HistoryActivity.class, bundle);
    }
}
