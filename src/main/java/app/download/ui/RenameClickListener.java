/*
 * Takes the name typed in the download dialog, starts the download of the shared pending video URL
 * under that name, then cancels the dialog.
 */
package app.download.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

public class RenameClickListener implements View.OnClickListener {
    public final BrowserFragment browserFragment;

    public RenameClickListener(BrowserFragment browserFragment) {
        this.browserFragment = browserFragment;
    }

    @Override
    public void onClick(View v) {
        String newName = browserFragment.videoNameEditText.getText().toString().trim();

        // An empty name shows a warning but still starts the download, passing an empty string. A
        // typed name has every dot replaced by a dash, so "my.clip.v2" becomes "my-clip-v2".
        if (newName == null || TextUtils.isEmpty(newName)) {
            Toast.makeText(browserFragment.activityContext, "Empty name cannot be Applied", Toast.LENGTH_SHORT).show();

            browserFragment.startDownload(
                    BrowserFragment.pendingVideoUrl,
                    ""
            );
        }
        else {
            browserFragment.startDownload(
                    BrowserFragment.pendingVideoUrl,
                    newName
                            .replace(".", "-")
            );
        }

        browserFragment.videoDownloadDialog.cancel();
    }
}
