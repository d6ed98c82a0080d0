/*
 * Makes the main activity's tempBigLayout visible and then shows its exit dialog. Both fields must
 * already be set on mainActivity when this runs.
 */
package app.ui;

import android.view.View;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;

public class ShowExitDialogRunnable implements Runnable {
	public final MainActivity mainActivity;

	public ShowExitDialogRunnable(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void run() {
		this.mainActivity.tempBigLayout.setVisibility(View.VISIBLE);
		this.mainActivity.exitDialog.show();

	}

}
