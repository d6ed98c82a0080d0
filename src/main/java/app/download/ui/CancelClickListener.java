/*
 * Cancels the fragment's video download dialog on click; unlike dismiss, cancel also runs any
 * cancel listener the dialog has.
 */
package app.download.ui;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final BrowserFragment browserFragment;

    public CancelClickListener(BrowserFragment browserFragment) {
        this.browserFragment = browserFragment;
    }

    @Override
    public void onClick(View v) {
        browserFragment.videoDownloadDialog.cancel();
    }
}
