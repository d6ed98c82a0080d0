/*
 * Dialog button listener that just dismisses its own dialog; the fragment passed in is not kept.
 */
package app.download.ui;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(BrowserFragment fragment) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
