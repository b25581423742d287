/*
 * Restarts device discovery by calling startSearch on the search activity that owns the given
 * worker.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.ui.activity.SearchDeviceActivity;

public final class SearchDeviceRetryRunnable implements Runnable {
    public final SearchDeviceActivity.SearchWorker worker;

    public SearchDeviceRetryRunnable(SearchDeviceActivity.SearchWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        this.worker.outer.startSearch();
    }
}
