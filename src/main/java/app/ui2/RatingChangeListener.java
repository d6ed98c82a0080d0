package app.ui2;

import android.view.View;
import android.widget.RatingBar;

import com.daldelin.hddownloadvideo.newvideodownloader.R;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final float[] currentRating;
    public final RatingDialog dialogHolder;

    public RatingChangeListener(RatingDialog ratingDialog, float[] fArr) {
        this.dialogHolder = ratingDialog;
        this.currentRating = fArr;
    }

    public void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        this.currentRating[0] = f;
        if (f == 1.0f) {
            this.dialogHolder.emojiView.setImageResource(R.drawable.emoji_rate_1);
        } else if (f == 2.0f) {
            this.dialogHolder.emojiView.setImageResource(R.drawable.emoji_rate_2);
        } else if (f == 3.0f) {
            this.dialogHolder.emojiView.setImageResource(R.drawable.emoji_rate_3);
        } else if (f == 4.0f) {
            this.dialogHolder.emojiView.setImageResource(R.drawable.emoji_rate_4);
        } else if (f == 5.0f) {
            this.dialogHolder.emojiView.setImageResource(R.drawable.emoji_rate_5);
        } else {
            this.dialogHolder.emojiView.setImageResource(R.drawable.emoji_rate_4);
        }
        if (f >= 3.0f) {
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
