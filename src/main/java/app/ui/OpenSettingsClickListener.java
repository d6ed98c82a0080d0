/*
 * Sends the user from the permission dialog to the system app-details settings page for this app.
 * There, permanently denied permissions can be granted by hand.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.PermissionActivity;

public class OpenSettingsClickListener implements android.content.DialogInterface.OnClickListener {
	public final PermissionActivity permissionActivity;

	public OpenSettingsClickListener(PermissionActivity permissionActivity) {
		this.permissionActivity = permissionActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// cancel, unlike dismiss, also fires the dialog's cancel listener if one is set.
		dialog.cancel();
		Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
		intent.setData(Uri.fromParts("package", permissionActivity.getPackageName(), null));
		// The result comes back to PermissionActivity under request code 101.
		permissionActivity.startActivityForResult(intent, 101);
	}

}
