/*
 * Opens a URL in a new BrowserFragment inside the main activity's fragment container. The URL is
 * passed as a fragment argument, with addNewTab and openWith both set to true. The runnable can
 * run after the activity has started closing, so it checks isFinishing first.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.R;

import app.download.ui.BrowserFragment;

public class OpenUrlInTabRunnable implements Runnable {
	public final MainActivity activity;
	public final String url;

	public OpenUrlInTabRunnable(MainActivity activity, String url, String addNewTabKey, String urlKey, String openWithKey) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		// A null or empty URL does nothing.
		if (!TextUtils.isEmpty(this.url)) {
			// commit throws IllegalStateException once the activity's state has been saved. That
			// exception is caught and dropped, so a late run opens nothing instead of crashing.
			try {
				if (!this.activity.isFinishing()) {
					Fragment fragment = new BrowserFragment();
					Bundle bundle = new Bundle();
					bundle.putBoolean("addNewTab", true);
					bundle.putString("url", this.url);
					bundle.putBoolean("openWith", true);
					// replace swaps out the current fragment and adds no back-stack entry, so back
					// does not return to the previous page.
					fragment.setArguments(bundle);
					FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					transaction.replace(R.id.fragment_container, fragment);
					transaction.commit();

				}
			} catch (IllegalStateException e) {
				e.getMessage();
			}
		}
	}

}
