/*
 * Reports a not-now choice to the RatingDialog's callback, then dismisses; the callback runs while
 * the dialog is still showing.
 */
package dialog.actions;

import android.view.View;

public final class RatingLaterListener implements View.OnClickListener {
    
    public final RatingDialog dialog;

    public RatingLaterListener(final RatingDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View v) {
        this.dialog.callback.onRatingLater();
        this.dialog.dismiss();
    }
}
