/*
 * Confirms a DisconnectDialog: it disconnects through ConnectionManager, switches off
 * BaseActivity's automatic search, opens SearchDeviceActivity from the callback's activity and
 * closes the dialog.
 */
package dialog.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.normeza.remote.control.tv.ui.activity.BaseActivity;
import com.normeza.remote.control.tv.ui.activity.SearchDeviceActivity;

import app.player.ConnectionManager;
import app.ui.listener2.BaseActivityCallback;

import java.util.Objects;

public final class DisconnectClickListener implements View.OnClickListener {
    
    public final DisconnectDialog disconnectDialog;

    public DisconnectClickListener(final DisconnectDialog disconnectDialog) {
        this.disconnectDialog = disconnectDialog;
    }
    
    @Override
    public final void onClick(final View view) {
        // The dialog's callback must be a BaseActivityCallback holding a non-null activity;
        // otherwise the cast or requireNonNull throws before anything is disconnected.
        final Activity activity = ((BaseActivityCallback) disconnectDialog.callback).activity;
        Objects.requireNonNull(activity);
        ConnectionManager.disconnect();
        BaseActivity.autoSearchEnabled = false;
        activity.startActivity(new Intent(activity, SearchDeviceActivity.class));
        disconnectDialog.dismiss();
    }
}
