/*
 * Confirms a ClearLinkDialog: depending on its linkText it deletes every HistoryBean or every
 * CollectedBean row through LitePal, notifies the optional backListener, then dismisses.
 */
package dialog.actions;

import android.view.View;

import com.normeza.remote.control.tv.model.db.CollectedBean;
import com.normeza.remote.control.tv.model.db.HistoryBean;
import com.normeza.remote.control.tv.ui.dialog.ClearLinkDialog;

import org.litepal.LitePal;

public final class ClearDataClickListener implements View.OnClickListener {
    
    public final ClearLinkDialog dialog;

    public ClearDataClickListener(final ClearLinkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // Any other linkText matches neither branch, so the click deletes nothing and leaves the
        // dialog open.
        if (dialog.linkText.equals("history")) {
            LitePal.deleteAll(HistoryBean.class);
            // Called after the delete, so the listener already sees the emptied table.
            if (dialog.backListener != null)
                dialog.backListener.back();

            dialog.dismiss();
        }else if (dialog.linkText.equals("bookmarks")) {
            LitePal.deleteAll(CollectedBean.class);
            if (dialog.backListener != null)
                dialog.backListener.back();

            dialog.dismiss();
        }
    }
}
