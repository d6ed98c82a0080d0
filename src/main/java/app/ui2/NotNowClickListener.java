/*
 * Closes the rating dialog without recording a rating, and sets ratingSkipped so that
 * showRatingDialog does not show it again in this process.
 */
package app.ui2;

import android.view.View;

public class NotNowClickListener implements View.OnClickListener {
    public final RatingDialog dialogHolder;

    public NotNowClickListener(RatingDialog ratingDialog) {
        this.dialogHolder = ratingDialog;
    }

    public void onClick(View view) {
        RatingDialog.ratingSkipped = Boolean.valueOf(true);
        this.dialogHolder.ratingDialog.dismiss();
    }
}
