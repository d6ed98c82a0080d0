/*
 * Deletes every row of the history table when the user confirms the clear dialog. It then reports
 * the result in a toast and empties the activity's in-memory list and adapter, so the screen
 * matches the database.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.HistoryActiivity;

import database.HistoryDatabaseHelper;

public class ClearHistoryListener implements DialogInterface.OnClickListener {

	public final HistoryActiivity historyActivity;

	public ClearHistoryListener(HistoryActiivity historyActivity) {
		this.historyActivity = historyActivity;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		int deleted = 0;
		HistoryDatabaseHelper historyDatabaseHelper = new HistoryDatabaseHelper(historyActivity);
		// delete with a null where clause removes all rows and returns how many it removed. The
		// helper is closed straight after.
		deleted = historyDatabaseHelper.getReadableDatabase().delete("HistoryTable", null, null);
		historyDatabaseHelper.close();

		// Zero rows means nothing was stored, so the list and the empty view are left untouched.
		if (deleted == 0) {
			Toast.makeText(historyActivity, "No History"+deleted, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(historyActivity, "All history cleared", Toast.LENGTH_SHORT).show();
			// The list is cleared before the adapter is notified so that it redraws with no items.
			// After the clear, the empty-view container is made visible if it is not already
			// shown.
			historyActivity.historyItems.clear();
			historyActivity.adapter.notifyDataSetChanged();

			if (!historyActivity.historyItems.isEmpty() && historyActivity.historyItems != null) {
				historyActivity.emptyViewContainer.setVisibility(View.GONE);
			} else if (!historyActivity.emptyViewContainer.isShown()) {
				historyActivity.emptyViewContainer.setVisibility(View.VISIBLE);
			}

		}


	}

}
