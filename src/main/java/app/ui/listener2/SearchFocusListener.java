/*
 * Swaps the web screen's toolbar between its browsing and search-editing layouts as the search
 * field gains or loses focus, after first forwarding the event to the search view's own focus
 * handler.
 */
package app.ui.listener2;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.normeza.remote.control.tv.ui.activity.WebActivity;

public final class SearchFocusListener implements View.OnFocusChangeListener {

    public final WebActivity activity;

    public SearchFocusListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        WebActivity webActivity = this.activity;
        webActivity.mSearchView.onFocusChange(view, hasFocus);
        if (hasFocus) {
            webActivity.mBack.setVisibility(View.GONE);
            webActivity.mCast.setVisibility(View.GONE);
            webActivity.mCancel.setVisibility(View.VISIBLE);
            // While the field has focus, the clear icon is made fully opaque, and back, cast and
            // refresh are hidden in favor of cancel.
            Drawable clearDrawable = webActivity.mSearchView.clearDrawable;
            if (clearDrawable != null) {
                clearDrawable.setAlpha(255);
            }
            webActivity.mRefresh.setVisibility(View.GONE);
            return;
        }
        webActivity.mBack.setVisibility(View.VISIBLE);
        webActivity.mCast.setVisibility(View.VISIBLE);
        webActivity.mCancel.setVisibility(View.GONE);
        // Alpha 0 hides the clear icon without removing the drawable, and a null drawable is
        // skipped in both branches.
        Drawable clearDrawable = webActivity.mSearchView.clearDrawable;
        if (clearDrawable != null) {
            clearDrawable.setAlpha(0);
        }
        webActivity.mRefresh.setVisibility(View.VISIBLE);
    }
}
