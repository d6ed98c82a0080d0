/*
 * Closes the dialog it is attached to when any of its buttons is pressed, with no other effect.
 */
package app.ui;

import android.content.DialogInterface;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.HistoryActiivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

	public DismissDialogListener(HistoryActiivity historyActivity) {
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
