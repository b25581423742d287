/*
 * Shows a rating prompt built from dialog_rating that back presses and outside touches do not
 * close; its five-star and not-now buttons each report to RatingCallback and then dismiss.
 * showRatingDialog builds it, logs a display event and keeps the instance in the static
 * currentDialog, which is cleared when the window detaches.
 */
package dialog.actions;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.normeza.remote.control.tv.R;

import app.dialogs.core.BaseDialog;
import h.v.a.a.analytics.Analytics;
import app.util.ScreenUtils;

public class RatingDialog extends BaseDialog {

    public final RatingCallback callback;

    public static RatingDialog currentDialog = null;

    public RatingDialog(BaseDialog.Builder builder, final RatingCallback callback) {
        super(builder);
        this.callback = callback;
        if (settings.customView != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Same sizing as the disconnect dialog: 0.7777778 of the screen width, e.g. 1080 px
            // gives 840 px.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.7777778F);
            getWindow().setAttributes(params);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            findViewById(R.id.tv_rating_5_star).setOnClickListener(new Rating5StarListener(this));
            findViewById(R.id.tv_rating_not_now).setOnClickListener(new RatingLaterListener(this));

        }
    }


    public interface RatingCallback {
        void onRatingLater();

        void onRatingFiveStar();
    }

    public static void showRatingDialog(final Activity activity, @NonNull final RatingCallback callback) {
        final BaseDialog.Builder builder = new BaseDialog.Builder(activity);
        builder.customView(R.layout.dialog_rating, false);
        // Both flags are off, so the dialog stays until one of its two buttons dismisses it.
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;


        // currentDialog is assigned only when the dialog is shown, so detaching clears it.
        if (!activity.isFinishing()) {
            // A finishing activity gets no dialog, no display event and no change to
            // currentDialog.
            currentDialog = new RatingDialog(builder, callback);
            Analytics.logUmengEvent("rating_display");
            RatingDialog.currentDialog.show();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the static reference on detach stops it from holding the closed dialog.
        if (currentDialog != null) {
            currentDialog = null;
        }
        super.onDetachedFromWindow();
    }

}
