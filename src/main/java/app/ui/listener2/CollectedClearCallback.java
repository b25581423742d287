/*
 * Reacts to the clear-links dialog on the history screen by emptying the collected adapter's list
 * and redrawing it.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.adapter.CollectedAdapter;
import com.normeza.remote.control.tv.ui.activity.HistoryActivity;
import com.normeza.remote.control.tv.ui.dialog.ClearLinkDialog;

import java.util.ArrayList;

public final class CollectedClearCallback implements ClearLinkDialog.BackListener {
    public final HistoryActivity activity;

    public CollectedClearCallback(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override // com.normeza.remote.control.tv.ui.dialog.ClearLinkDialog.BackListener
    public final void back() {
        CollectedAdapter collectedAdapter = activity.collectedAdapter;
        // Nothing happens when the adapter has not been created; adding the empty list afterwards
        // keeps beans empty before the redraw.
        if (collectedAdapter != null) {
            ArrayList arrayList = new ArrayList();
            collectedAdapter.beans.clear();
            collectedAdapter.beans.addAll(arrayList);
            collectedAdapter.notifyDataSetChanged();
        }
    }
}
