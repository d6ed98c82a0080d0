/*
 * Opens this app's store listing from the exit dialog, then cancels the dialog.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;

public class RateAppListener implements View.OnClickListener {
	public final MainActivity mainActivity;

	public RateAppListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		try {
			// The market: scheme needs an installed app that handles it. When none does,
			// ActivityNotFoundException leads to the https store page instead.
			mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + mainActivity.getPackageName())));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName())));
		}
		// Runs after either launch path, so the exit dialog is closed once the store page has been
		// started.
		mainActivity.exitDialog.cancel();
	}

}
