/*
 * Handles the submit button of the rating dialog's feedback form. Blank feedback shows the error
 * text; any other text marks the app as rated in SHARED_PREF and closes the dialog after a short
 * delay.
 */
package app.ui2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.daldelin.hddownloadvideo.newvideodownloader.R;

public class FeedbackSubmitListener implements View.OnClickListener {
    public final RatingDialog dialogHolder;

    public FeedbackSubmitListener(RatingDialog ratingDialog) {
        this.dialogHolder = ratingDialog;
    }

    public void onClick(View view) {
        // Only the length of the text is checked, so whitespace-only input counts as feedback.
        if (this.dialogHolder.feedbackInput.getText().toString().length() != 0) {
            SharedPreferences.Editor edit = this.dialogHolder.activity.getSharedPreferences("SHARED_PREF", 0).edit();
            edit.putBoolean("isRated", true);
            edit.apply();
            // After 200 ms the toast, RatingCompletion.onRated and the dismissal run on the main
            // thread. Setting ratingSkipped keeps later showRatingDialog calls in this process
            // from showing the dialog.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Activity activity = FeedbackSubmitListener.this.dialogHolder.activity;
                    Toast.makeText(activity, activity.getResources().getString(R.string.Msg_ThankYou_Feedback), Toast.LENGTH_LONG).show();
                    RatingCompletion.onRated(FeedbackSubmitListener.this.dialogHolder.activity);
                    RatingDialog.ratingSkipped = Boolean.valueOf(true);
                    FeedbackSubmitListener.this.dialogHolder.ratingDialog.dismiss();
                }
            }, 200);
            return;
        }
        this.dialogHolder.errorText.setVisibility(View.VISIBLE);
    }
}
