/*
 * Attached to the rating dialog's feedback field. After every edit it hides the dialog's errorText
 * if the field holds any text.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Hides the rating dialog's "write your feedback" error once some feedback is typed. */
public class FeedbackTextWatcher implements TextWatcher {
    public final RatingDialog dialogHolder;

    public FeedbackTextWatcher(RatingDialog ratingDialog) {
        this.dialogHolder = ratingDialog;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        // Deleting all the text does not show the error again; this watcher only ever hides it.
        if (editable.length() != 0) {
            this.dialogHolder.errorText.setVisibility(View.GONE);
        }
    }
}
