/*
 * Closes the rating dialog, marks it skipped and opens the system share chooser. The plain-text
 * message is built from the app name and a store link that uses the activity's package name, and
 * the subject is the app name.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.daldelin.hddownloadvideo.newvideodownloader.R;

public class ShareAppClickListener implements View.OnClickListener {
    public final RatingDialog dialogHolder;

    public ShareAppClickListener(RatingDialog ratingDialog) {
        this.dialogHolder = ratingDialog;
    }

    public void onClick(View view) {
        RatingDialog.ratingSkipped = Boolean.valueOf(true);
        this.dialogHolder.ratingDialog.dismiss();
        // The action and extra names are the literal values of Intent.ACTION_SEND, EXTRA_TEXT and
        // EXTRA_SUBJECT.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT",
                "\n" + this.dialogHolder.activity.getString(
                        R.string.app_name) + ",\nPresent your creativity\n\n" +
                        "Hey check out my app at:"
                        + "  https://play.google.com/store/apps/details?id=" + this.dialogHolder.activity.getPackageName() + "\n\n");
        intent.putExtra("android.intent.extra.SUBJECT",
                this.dialogHolder.activity.getResources().getString(R.string.app_name));
        this.dialogHolder.activity.startActivity(Intent.createChooser(intent, "Share Using"));
    }
}
