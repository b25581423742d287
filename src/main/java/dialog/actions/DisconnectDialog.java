/*
 * Builds a disconnect confirmation dialog from a BaseDialog.Builder, titled with the static
 * connectedDeviceName and wired to DisconnectCancelListener and DisconnectClickListener. The
 * static currentDialog is cleared when the window detaches.
 */
package dialog.actions;

import android.annotation.SuppressLint;
import android.view.WindowManager;
import android.widget.TextView;

import com.normeza.remote.control.tv.R;

import app.dialogs.core.BaseDialog;
import app.util.ScreenUtils;

public class DisconnectDialog extends BaseDialog {

    public final DisconnectCallback callback;

    public static DisconnectDialog currentDialog = null;
    /**
     * Read once by the constructor, so changing it later does not retitle a dialog already built.
     */
    public static String connectedDeviceName = "";

    @SuppressLint("SetTextI18n")
    public DisconnectDialog(BaseDialog.Builder builder, final DisconnectCallback callback) {
        super(builder);
        this.callback = callback;
        // Sizing and button wiring happen only when the builder supplied a custom view holding
        // these ids.
        if (settings.customView != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The dialog takes 0.7777778 of the screen width, e.g. 1080 px gives 840 px after
            // truncation.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.7777778F);
            getWindow().setAttributes(params);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ((TextView)findViewById(R.id.tv_disconnect_title)).setText(builder.context.getString(R.string.connected_to_)+" "+connectedDeviceName);
            findViewById(R.id.tv_disconnect_cancel).setOnClickListener(new DisconnectCancelListener(this));
            findViewById(R.id.tv_disconnect).setOnClickListener(new DisconnectClickListener(this));
        }
    }

    public interface DisconnectCallback {
        void callback(boolean confirmed);
    }

    @Override
    public void onDetachedFromWindow() {
        if (currentDialog != null) {
            currentDialog = null;
        }
        super.onDetachedFromWindow();
    }

}
