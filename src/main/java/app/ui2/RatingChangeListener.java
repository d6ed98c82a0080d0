/*
 * Keeps the shared rating array in step with the star bar and updates the dialog to match. Each
 * whole-star value from 1 to 5 gets its own emoji. Ratings of 3 or more restore the rate layout
 * with its default title and message.
 */
package app.ui2;

import android.view.View;
import android.widget.RatingBar;

import com.daldelin.hddownloadvideo.newvideodownloader.R;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final float[] currentRating;
    public final RatingDialog dialogHolder;

    public RatingChangeListener(RatingDialog ratingDialog, float[] currentRating) {
        this.dialogHolder = ratingDialog;
        this.currentRating = currentRating;
    }

    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Written first, so RateButtonClickListener always reads the latest value.
        this.currentRating[0] = rating;
        if (rating == 1.0f) {
            this.dialogHolder.emojiView.setImageResource(R.drawable.emoji_rate_1);
        } else if (rating == 2.0f) {
            this.dialogHolder.emojiView.setImageResource(R.drawable.emoji_rate_2);
        } else if (rating == 3.0f) {
            this.dialogHolder.emojiView.setImageResource(R.drawable.emoji_rate_3);
        } else if (rating == 4.0f) {
            this.dialogHolder.emojiView.setImageResource(R.drawable.emoji_rate_4);
        } else if (rating == 5.0f) {
            this.dialogHolder.emojiView.setImageResource(R.drawable.emoji_rate_5);
        } else {
            this.dialogHolder.emojiView.setImageResource(R.drawable.emoji_rate_4);
        }
        // Below 3 nothing else changes, so the layout stays as it was. From 3 up, this undoes the
        // feedback form that RateButtonClickListener may have opened.
        if (rating >= 3.0f) {
            this.dialogHolder.feedbackLayout.setVisibility(View.GONE);
            this.dialogHolder.rateSubmitLayout.setVisibility(View.VISIBLE);
            this.dialogHolder.feedbackSubmitLayout.setVisibility(View.GONE);
            this.dialogHolder.messageText.setText(
                    this.dialogHolder.activity.getResources().getString(R.string.rate_txt));
            this.dialogHolder.titleText.setText(
                    "Like " + this.dialogHolder.activity.getResources().getString(
                            R.string.app_name) + "?");
        }
    }
}
