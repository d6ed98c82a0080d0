/*
 * Dismisses the dialog it is clicked in and ignores the fragment passed to its constructor.
 */
package app.download.ui;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener {

    public DismissListener(CompletedDownloadsFragment fragment) {

//            nothing to do
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
