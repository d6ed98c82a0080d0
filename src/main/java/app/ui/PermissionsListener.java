/*
 * Handles the Dexter results for PermissionActivity's runtime permission request. When every
 * permission is granted, it shows a toast and closes the activity. When any permission is
 * permanently denied, it shows a dialog whose one button opens the app settings through
 * OpenSettingsClickListener. The two checks are independent: a result with some permissions denied
 * but none permanently does neither, and the activity stays open.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.WindowManager;
import android.widget.Toast;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.PermissionActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PermissionsListener implements MultiplePermissionsListener {

    public final PermissionActivity activity;

    public PermissionsListener(PermissionActivity activity) {
        this.activity = activity;
    }

	@Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request without showing any rationale, so the system prompt appears again
        // straight away.
        token.continuePermissionRequest();
    }

	@Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            Toast.makeText(activity, "Permission granted successfully", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Permission");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            builder.setPositiveButton("Goto Settings", new OpenSettingsClickListener(activity));
            AlertDialog dialog = builder.create();
            // The dialog is shown only while the activity is not finishing. A BadTokenException
            // from a window that is no longer valid is swallowed, so the user simply sees no
            // dialog.
            if (!activity.isFinishing()) {
                try {
                    dialog.show();
                } catch (WindowManager.BadTokenException e) {
                    // the activity window is no longer valid
                }
            }
        }

    }

}
