/*
 * Reports a five-star choice to the RatingDialog's callback, then dismisses; the callback runs
 * while the dialog is still showing.
 */
package dialog.actions;

import android.view.View;

public final class Rating5StarListener implements View.OnClickListener {
    
    public final RatingDialog dialog;

    public Rating5StarListener(final RatingDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View v) {
        this.dialog.callback.onRatingFiveStar();
        this.dialog.dismiss();
    }
}
