/*
 * Applies the name typed in the rename dialog to the saved item at one position. Blank input is
 * refused with a toast, and the dialog stays open. Otherwise the dialog closes and the extension
 * is forced: .mp4 when the old name contains .mp4, .jpg for anything else. The file is then
 * renamed inside AppUtils.savedFolderPath. Only a successful rename triggers a rescan of both
 * paths, an update of the shared list entry and a refresh of that one row.
 */
package app.download.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.ui2.AppUtils;

import java.io.File;

public class RenameSubmitClickListener implements View.OnClickListener {
  public final SavedStatusFragment owner;
  public final EditText nameInput;
  public final Dialog dialog;
  public final Context context;
  public final String oldName;
  public final int position;

  public RenameSubmitClickListener(
      SavedStatusFragment owner,
      EditText nameInput,
      Dialog dialog,
      Context context,
      String oldName,
      int position) {
    this.owner = owner;
    this.nameInput = nameInput;
    this.dialog = dialog;
    this.context = context;
    this.oldName = oldName;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // Only the check trims, so a name made only of spaces is refused, while a name with outer
    // spaces is used exactly as typed.
    if (nameInput.getText().toString().trim().isEmpty()) {
      Toast.makeText(context, "Empty name cannot be Applied", Toast.LENGTH_SHORT).show();
      return;
    }
    dialog.cancel();
    if (oldName.contains(".mp4")) {
      String newName = nameInput.getText().toString();
      // The comparison ignores case and runs before any extension is added, so retyping the same
      // name in different case does nothing.
      if (!newName.equalsIgnoreCase(oldName)) {
        String newPath = AppUtils.savedFolderPath + newName;
        File file = new File(newPath);
        // Append the extension when the new name lacks it
        if (!newPath.contains(".")
            || !file.getAbsolutePath()
                .substring(file.getAbsolutePath().lastIndexOf("."))
                .equalsIgnoreCase(".mp4")) {
          // For example, clip becomes clip.mp4, clip.MP4 is kept, and clip.avi becomes
          // clip.avi.mp4.
          newName = newName + ".mp4";
        }
        File oldFile = new File(AppUtils.savedFolderPath, oldName);
        File newFile = new File(AppUtils.savedFolderPath, newName);
        // renameTo reports failure by returning false. The dialog is already closed by then, so a
        // failed rename ends with no message.
        if (oldFile.renameTo(newFile)) {
          try {
            // Scanning the old path lets the media store drop its entry, and scanning the new path
            // adds one.
            context.sendBroadcast(
                new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(oldFile)));
            context.sendBroadcast(
                new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(newFile)));
          } catch (Exception e) {
            e.printStackTrace();
          }
          Toast.makeText(context, "Renamed Successfully", Toast.LENGTH_SHORT).show();
          String absolutePath = newFile.getAbsolutePath();
          // Path and name are updated in place, so the list keeps its order and only this row
          // needs rebinding.
          AppUtils.mediaFiles.get(position).setFilePath(absolutePath);
          AppUtils.mediaFiles.get(position).setFileName(newName);
          owner.adapter.notifyItemRangeChanged(position, 1);
          SavedStatusFragment.hideKeyboard((Activity) context);
        }
      }
    } else {
      String newName = nameInput.getText().toString();
      if (!newName.equalsIgnoreCase(oldName)) {
        String newPath = AppUtils.savedFolderPath + newName;
        File file = new File(newPath);
        // Append the extension when the new name lacks it
        if (!newPath.contains(".")
            || !file.getAbsolutePath()
                .substring(file.getAbsolutePath().lastIndexOf("."))
                .equalsIgnoreCase(".jpg")) {
          // Same rule as the video branch: photo becomes photo.jpg, and photo.JPG is kept.
          newName = newName + ".jpg";
        }
        File oldFile = new File(AppUtils.savedFolderPath, oldName);
        File newFile = new File(AppUtils.savedFolderPath, newName);
        // Failure here also ends silently, because the dialog was cancelled before the rename.
        if (oldFile.renameTo(newFile)) {
          try {
            context.sendBroadcast(
                new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(oldFile)));
            context.sendBroadcast(
                new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(newFile)));
          } catch (Exception e) {
            e.printStackTrace();
          }
          Toast.makeText(context, "Renamed Successfully", Toast.LENGTH_SHORT).show();
          String absolutePath = newFile.getAbsolutePath();
          AppUtils.mediaFiles.get(position).setFilePath(absolutePath);
          AppUtils.mediaFiles.get(position).setFileName(newName);
          owner.adapter.notifyItemRangeChanged(position, 1);
          SavedStatusFragment.hideKeyboard((Activity) context);
        }
      }
    }
  }
}
