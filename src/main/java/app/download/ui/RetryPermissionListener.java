/*
 * Positive button of the storage rationale dialog: asks the given fragment again for read and
 * write storage permission with request code 1001, which the fragment's onRequestPermissionsResult
 * handles.
 */
package app.download.ui;

import android.Manifest;
import android.content.DialogInterface;

public class RetryPermissionListener implements DialogInterface.OnClickListener {

    public final CompletedDownloadsFragment fragment;

    public RetryPermissionListener(CompletedDownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
    }
}
