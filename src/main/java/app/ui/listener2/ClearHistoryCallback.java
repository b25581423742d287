/*
 * Reacts to the clear-links dialog on the history screen by emptying the history adapter's list
 * and redrawing it.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.adapter.HistoryAdapter;
import com.normeza.remote.control.tv.ui.activity.HistoryActivity;
import com.normeza.remote.control.tv.ui.dialog.ClearLinkDialog;

import java.util.ArrayList;

public final class ClearHistoryCallback implements ClearLinkDialog.BackListener {
    public final HistoryActivity activity;

    public ClearHistoryCallback(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override // com.normeza.remote.control.tv.ui.dialog.ClearLinkDialog.BackListener
    public final void back() {
        HistoryAdapter historyAdapter = activity.historyAdapter;
        // A null adapter skips the step; adding the newly made empty list leaves beans empty, so
        // the list ends with no items.
        if (historyAdapter != null) {
            ArrayList arrayList = new ArrayList();
            historyAdapter.beans.clear();
            historyAdapter.beans.addAll(arrayList);
            historyAdapter.notifyDataSetChanged();
        }
    }
}
