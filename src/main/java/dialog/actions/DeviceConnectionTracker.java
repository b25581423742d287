/*
 * Decides how a SearchDeviceDialog ends after a connection attempt, using a 3-second countdown and
 * two shared flags. start() runs the timer; success() sets connected and logs analytics events.
 * Whichever of the timer and success() comes second shows the result toast and dismisses the
 * dialog: the timer ends early or on time and reports success or failure from connected, while a
 * success arriving after the timer ended reports itself.
 */
package dialog.actions;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.adapter.DeviceAdapter;
import com.normeza.remote.control.tv.ui.dialog.SearchDeviceDialog;

import h.v.a.a.analytics.Analytics;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class DeviceConnectionTracker implements DeviceAdapter.DeviceConnectCallback {
    
    public final SearchDeviceDialog dialog;
    /**
     * Set by success(); the timer reads it to pick the success or failure toast and to end early.
     */
    public boolean connected;
    /**
     * Set when the countdown ends, so a later success() handles its own toast and dismissal.
     */
    public boolean timerFinished;

    public DeviceConnectionTracker(final SearchDeviceDialog dialog) {
        this.dialog = dialog;
        this.connected = false;
        this.timerFinished = false;
    }
    
    @Override
    public void start() {
        // Counts down 3000 ms in 500 ms ticks; with no connection the dialog closes with the
        // failure toast at the end.
        final WeakReference<CountDownTimer> timerRef = 
                new WeakReference<>(new CountDownTimer(3000L, 500L) {
            @Override
            public void onFinish() {
                timerFinished = true;
                if (connected) {
                    int defaultValue = SearchDeviceDialog.DEFAULT_VALUE;
                    Objects.requireNonNull(dialog);
                    // Toasts only while the dialog is still added, since requireContext() throws
                    // once it is detached; the dismiss below runs either way.
                    if (dialog.isAdded()) {
                        Toast.makeText(dialog.requireContext(), R.string.connected_successfully, Toast.LENGTH_SHORT).show();
                    }
                } else if (dialog.isAdded()) {
                    Toast.makeText(dialog.requireContext(), R.string.connected_fail, Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
            @Override
            public void onTick(final long millisUntilFinished) {
                // Finish early once connected in the last part of the countdown.
                if (millisUntilFinished < 1500L && connected) {
                    // Since the countdown starts at 3000 ms, ending below 1500 ms keeps the dialog
                    // up at least about 1.5 s even when success() arrives at once; cancel() then
                    // stops further ticks.
                    onFinish();
                    cancel();
                }
            }
        });
        timerRef.get().start();
    }
    
    @Override
    public void success() {
        this.connected = true;
        Analytics.logUmengEvent("connect_success");
        Analytics.logUmengEventWithLabel("connect_and_connect_pop_connect_success", "small_connect_success");
        
        // Before the timer ends, the timer itself reacts to connected, so nothing more is done
        // here.
        if (this.timerFinished) {
            int defaultValue = SearchDeviceDialog.DEFAULT_VALUE;
            Objects.requireNonNull(dialog);
            if (dialog.isAdded()) {
                Toast.makeText(dialog.requireContext(), R.string.connected_successfully, Toast.LENGTH_SHORT).show();
            }
            this.dialog.dismiss();
        }
    }
    
    @Override
    public void onFailure() {
        final SearchDeviceDialog dialog = this.dialog;
        int defaultValue = SearchDeviceDialog.DEFAULT_VALUE;
        Objects.requireNonNull(dialog);
    }
}
