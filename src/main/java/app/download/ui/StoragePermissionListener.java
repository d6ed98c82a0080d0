/*
 * Dialog button listener that asks for read and write external storage permission through the
 * fragment, whichever button was pressed. The answer arrives in the fragment's
 * onRequestPermissionsResult with request code 1000.
 */
package app.download.ui;

import android.Manifest;
import android.content.DialogInterface;

public class StoragePermissionListener implements DialogInterface.OnClickListener {
    public final BrowserFragment fragment;

    public StoragePermissionListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Request storage permissions
        fragment.requestPermissions(
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                1000
        );
    }
}
