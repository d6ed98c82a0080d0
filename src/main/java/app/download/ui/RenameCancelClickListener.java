/*
 * Cancels the rename dialog, first hiding the soft keyboard through the fragment's static helper
 * so it doesn't stay up after the dialog closes.
 */
package app.download.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class RenameCancelClickListener implements View.OnClickListener {
  public final Context context;
  public final Dialog dialog;

  public RenameCancelClickListener(SavedStatusFragment owner, Context context, Dialog dialog) {
    this.context = context;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    SavedStatusFragment.hideKeyboard((Activity) context);
    dialog.cancel();
  }
}
