/*
 * Answers the disconnect dialog for a BaseActivity. A confirmed choice drops the cast connection
 * and then calls reloadConnectState, so the activity rereads ConnectionManager's cleared state; a
 * declined choice does nothing.
 */
package app.ui.listener2;

import com.normeza.remote.control.tv.ui.activity.BaseActivity;

import app.player.ConnectionManager;
import dialog.actions.DisconnectDialog;

import java.util.Objects;

public final class BaseActivityCallback implements DisconnectDialog.DisconnectCallback {
    public final BaseActivity activity;

    public BaseActivityCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override // dialog.actions.DisconnectDialog.DisconnectCallback
    public final void callback(boolean ok) {
        Objects.requireNonNull(activity);
        if (ok) {
            ConnectionManager.disconnect();
            activity.reloadConnectState();
        }
    }
}
