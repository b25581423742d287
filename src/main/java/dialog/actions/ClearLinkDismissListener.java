/*
 * Closes a ClearLinkDialog on click without deleting data or calling its backListener.
 */
package dialog.actions;

import android.view.View;

import com.normeza.remote.control.tv.ui.dialog.ClearLinkDialog;

public final class ClearLinkDismissListener implements View.OnClickListener {
    
    public final ClearLinkDialog dialog;

    public ClearLinkDismissListener(final ClearLinkDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
