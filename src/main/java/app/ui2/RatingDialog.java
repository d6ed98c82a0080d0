/*
 * Builds and shows the rate-the-app dialog unless SHARED_PREF already records isRated.
 * showRatingDialog inflates the layout, stores its views in public fields and wires the listener
 * classes. Those listeners reach back into this object for the views and the activity, so the
 * fields are usable only after that call. RatingChangeListener and RateButtonClickListener share
 * one float array that holds the current rating. Each listener that closes the dialog sets the
 * static ratingSkipped flag, which stays set for the rest of the process.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daldelin.hddownloadvideo.newvideodownloader.R;

public class RatingDialog {
    /**
     * Static, so every instance shares it; once it is true, later showRatingDialog calls build the
     * dialog but do not show it.
     */
    public static Boolean ratingSkipped = Boolean.valueOf(false);

    public Activity activity;
    public Dialog ratingDialog;
    public ImageView emojiView;
    public EditText feedbackInput;
    public LinearLayout feedbackLayout;
    public LinearLayout feedbackSubmitLayout;
    public TextView messageText;
    public TextView notNowText;
    public LinearLayout rateSubmitLayout;
    public RatingBar starRatingBar;
    public TextView shareText;
    public TextView submitText;
    public TextView errorText;
    public TextView titleText;

    public RatingDialog(Activity activity) {
        this.activity = activity;
    }

    public void showRatingDialog() {

        // Checked first, so a user whose rating or feedback was recorded never sees the dialog
        // again; the rate and feedback listeners write this flag.
        if (this.activity.getSharedPreferences("SHARED_PREF", 0).getBoolean("isRated", false)) {
            return;
        }

        this.ratingDialog = new Dialog(this.activity, R.style.AppTheme);
        this.ratingDialog.setContentView(R.layout.rating_dialog);
        this.ratingDialog.getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
        this.ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Neither back nor an outside touch closes the dialog; only the listeners' dismiss calls
        // do.
        this.ratingDialog.setCanceledOnTouchOutside(false);
        this.ratingDialog.setCancelable(false);
        this.notNowText = this.ratingDialog.findViewById(R.id.notNow1);
        this.notNowText.setVisibility(View.VISIBLE);
        this.feedbackInput = this.ratingDialog.findViewById(R.id.feedback);
        this.titleText =  this.ratingDialog.findViewById(R.id.title_txt);
        this.titleText.setText("Like " + this.activity.getResources().getString(
                R.string.app_name) + "?");
        this.messageText = this.ratingDialog.findViewById(R.id.msg1);
        this.shareText =  this.ratingDialog.findViewById(R.id.shareApp);
        this.submitText =  this.ratingDialog.findViewById(R.id.submit);
        this.errorText =  this.ratingDialog.findViewById(R.id.text_error);
        this.feedbackLayout =  this.ratingDialog.findViewById(R.id.feedback_layout);
        this.feedbackSubmitLayout =  this.ratingDialog.findViewById(R.id.feeback_layout_submit);
        this.rateSubmitLayout =  this.ratingDialog.findViewById(R.id.rate_submit_layout);
        this.emojiView =  this.ratingDialog.findViewById(R.id.rateEmojiIcon);
        this.starRatingBar =  this.ratingDialog.findViewById(R.id.ratingBar);
        // A one-element array lets both listeners read and write the same rating. It starts at 0,
        // which the rate button treats as a low rating.
        final float[] currentRating = {0.0f};
        this.starRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, currentRating));
        ((TextView) this.ratingDialog.findViewById(R.id.button)).setOnClickListener(new RateButtonClickListener(this, currentRating));
        this.notNowText.setOnClickListener(new NotNowClickListener(this));
        this.submitText.setOnClickListener(new FeedbackSubmitListener(this));
        this.feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this));
        this.shareText.setOnClickListener(new ShareAppClickListener(this));
        if (!ratingSkipped.booleanValue()) {
            this.ratingDialog.show();
        }
    }
}
