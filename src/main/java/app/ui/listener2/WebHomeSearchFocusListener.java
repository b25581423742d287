/*
 * Forwards focus changes of the web home search field to the search view, then swaps the toolbar.
 * While the field is focused, the back and cast-connect buttons hide, cancel shows, and a search
 * click is logged; losing focus restores the reverse visibility.
 */
package app.ui.listener2;

import android.view.View;

import com.normeza.remote.control.tv.ui.activity.WebHomeActivity;
import h.v.a.a.analytics.Analytics;

public final class WebHomeSearchFocusListener implements View.OnFocusChangeListener {
    public final WebHomeActivity activity;

    public WebHomeSearchFocusListener(WebHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        WebHomeActivity activity = this.activity;
        activity.mSearchView.onFocusChange(v, hasFocus);
        if (hasFocus) {
            Analytics.logUmengEventWithLabel("web_main_btn_click", "search");
            activity.mBack.setVisibility(View.GONE);
            activity.mCastConnect.setVisibility(View.GONE);
            activity.mCancel.setVisibility(View.VISIBLE);
        } else {
            activity.mBack.setVisibility(View.VISIBLE);
            activity.mCastConnect.setVisibility(View.VISIBLE);
            activity.mCancel.setVisibility(View.GONE);
        }
    }
}
