/*
 * Handles the editor action of the web screen's search field. On the go action it clears focus,
 * hides the soft keyboard if the input method is active, passes the field's text to the activity's
 * search, and reports the action as consumed.
 */
package app.ui.listener2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.normeza.remote.control.tv.ui.activity.WebActivity;

public final class WebSearchEditorListener implements TextView.OnEditorActionListener {
    public final WebActivity activity;

    public WebSearchEditorListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        WebActivity activity = this.activity;
        // Any other action returns false, so default editor handling continues.
        boolean handled = false;
        // 2 is the "go" IME action
        if (actionId == 2) {
            activity.mSearchView.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            // Null text skips the search, but the action still counts as handled.
            if (activity.mSearchView.getText() != null) {
                activity.search(activity.mSearchView.getText().toString());
            }
            handled = true;
        }
        return handled;
    }
}
