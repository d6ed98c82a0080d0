/*
 * Closes the delete confirmation dialog and changes nothing; the adapter passed to the constructor
 * is not kept.
 */
package app.downloads.ui;

import android.content.DialogInterface;

public class DeleteCancelListener implements DialogInterface.OnClickListener {

    public DeleteCancelListener(CompletedDownloadsAdapter completedDownloadsAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
