/*
 * Closes the rename dialog and changes nothing; the adapter passed to the constructor is not kept.
 */
package app.downloads.ui;

import android.content.DialogInterface;

public class RenameCancelListener implements DialogInterface.OnClickListener {

    public RenameCancelListener(CompletedDownloadsAdapter completedDownloadsAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
