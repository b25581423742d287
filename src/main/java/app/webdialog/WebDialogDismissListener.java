/*
 * Destroys the dialog's web view when the dialog is dismissed, then passes the dismissal on to an
 * optional wrapped listener, so callers keep their own dismiss handling.
 */
package app.webdialog;

import android.content.DialogInterface;
import android.webkit.WebView;

public final class WebDialogDismissListener implements DialogInterface.OnDismissListener {

    public final WebDialogView webView;
    public final DialogInterface.OnDismissListener dismissListener;

    public WebDialogDismissListener(WebDialogView webView, DialogInterface.OnDismissListener dismissListener) {
        this.webView = webView;
        this.dismissListener = dismissListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        WebView webView = this.webView;
        DialogInterface.OnDismissListener dismissListener = this.dismissListener;

        // Destroy runs before the wrapped listener, so that listener must not use the view.
        webView.destroy();

        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
