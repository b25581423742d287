/*
 * Closes a DisconnectDialog on click, leaving the connection and the callback untouched.
 */
package dialog.actions;

import android.view.View;

public final class DisconnectCancelListener implements View.OnClickListener {
    
    public final DisconnectDialog dialog;

    public DisconnectCancelListener(final DisconnectDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
