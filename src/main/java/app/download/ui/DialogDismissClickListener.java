/*
 * Closes the fragment's youtubeDialog on click with dismiss, so a cancel listener on that dialog
 * is not run.
 */
package app.download.ui;

import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {
    public final BrowserFragment fragment;

    public DialogDismissClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.youtubeDialog.dismiss();
    }
}
