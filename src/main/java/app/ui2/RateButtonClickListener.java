/*
 * Handles the rate button of the rating dialog, using the rating that RatingChangeListener writes
 * into the shared one-element array. With no network it only shows a toast. A rating above 3
 * thanks the user, closes the dialog, stores isRated in SHARED_PREF and calls
 * RatingCompletion.onRated. Any other rating switches the dialog to its feedback form.
 */
package app.ui2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.daldelin.hddownloadvideo.newvideodownloader.R;

public class RateButtonClickListener implements View.OnClickListener {
    public final float[] currentRating;
    public final RatingDialog ratingDialogHolder;

    public RateButtonClickListener(RatingDialog ratingDialog, float[] currentRating) {
        this.ratingDialogHolder = ratingDialog;
        this.currentRating = currentRating;
    }

    public void onClick(View view) {
        if (!AppUtils.isNetworkConnected(this.ratingDialogHolder.activity)) {
            Activity activity = this.ratingDialogHolder.activity;
            Toast.makeText(activity, activity.getResources().getString(R.string.Msg_Internet_Connection), Toast.LENGTH_SHORT).show();
        } else if (this.currentRating[0] > 3.0f) {
            Toast.makeText(this.ratingDialogHolder.activity, "Thank you for good Rating.", Toast.LENGTH_SHORT).show();
            if (this.ratingDialogHolder.ratingDialog != null) {
                RatingDialog.ratingSkipped = Boolean.valueOf(true);
                this.ratingDialogHolder.ratingDialog.dismiss();
            }
            SharedPreferences.Editor edit =
                    this.ratingDialogHolder.activity.getSharedPreferences("SHARED_PREF", 0).edit();
            edit.putBoolean("isRated", true);
            edit.apply();
            RatingCompletion.onRated(this.ratingDialogHolder.activity);
        } else {
            this.ratingDialogHolder.messageText.setText(
                    this.ratingDialogHolder.activity.getString(R.string.feedback_txt));
            this.ratingDialogHolder.titleText.setText(R.string.feedback_title);
            // Gravity value 17 is CENTER: horizontal 1 plus vertical 16.
            this.ratingDialogHolder.messageText.setGravity(17);
            this.ratingDialogHolder.submitText.setVisibility(View.VISIBLE);
            this.ratingDialogHolder.rateSubmitLayout.setVisibility(View.GONE);
            this.ratingDialogHolder.starRatingBar.setVisibility(View.VISIBLE);
            this.ratingDialogHolder.feedbackLayout.setVisibility(View.VISIBLE);
            this.ratingDialogHolder.feedbackSubmitLayout.setVisibility(View.VISIBLE);
        }
    }
}
