/*
 * Handles the popup menu for one saved item: delete, rename and share. Delete builds a confirm
 * dialog on the owner and installs a DeleteResultHandler as AppUtils' shared dialog handler.
 * Rename opens a dialog whose two buttons use RenameCancelClickListener and
 * RenameSubmitClickListener. Share sends the file through the system chooser along with
 * promotional text. Each time an item is picked, the entry is looked up again by position in the
 * shared AppUtils.mediaFiles list.
 */
package app.download.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import app.ui2.AppUtils;

import com.daldelin.hddownloadvideo.newvideodownloader.R;

import java.io.File;

public class VideoMenuClickListener implements PopupMenu.OnMenuItemClickListener {
  public final SavedStatusFragment owner;
  public final int position;

  public VideoMenuClickListener(SavedStatusFragment owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.mnu_delete:
        {
          Activity activity = owner.getActivity();
          // owner.dialog is assigned before the handler is built, because DeleteResultHandler
          // reads owner.dialog to dismiss it.
          owner.dialog = AppUtils.createConfirmDialog(activity, "Are you sure you want to delete?");
          // The handler lives in a single static field, so opening a delete dialog for another row
          // replaces it with one for the new position.
          AppUtils.dialogButtonHandler = new Handler(new DeleteResultHandler(owner, position, activity));
          owner.dialog.show();
          break;
        }
      case R.id.mnu_rename:
        {
          Activity activity = owner.getActivity();
          // The current name is captured now and given to the submit listener, which renames from
          // it and compares against it.
          String fileName = AppUtils.mediaFiles.get(position).getFileName();
          Dialog dialog = new Dialog(activity, R.style.AppTheme);
          // A color of 0 is fully transparent, so only the inflated layout shows against the
          // full-screen theme.
          dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
          View view = LayoutInflater.from(activity).inflate(R.layout.dialog_rename_video, null);
          dialog.setContentView(view);
          // With cancel-on-back and outside taps disabled, the two buttons are the only way to
          // close the dialog.
          dialog.setCancelable(false);
          EditText nameInput = (EditText) view.findViewById(R.id.edt_name);
          nameInput.requestFocus();
          nameInput.setText(fileName);
          // Moving the cursor to the end of the prefilled name lets the user edit it in place.
          nameInput.setSelection(nameInput.getText().length());
          ((LinearLayout) dialog.findViewById(R.id.tvDialogCancel))
              .setOnClickListener(new RenameCancelClickListener(owner, activity, dialog));
          ((LinearLayout) dialog.findViewById(R.id.tvDialogSubmit))
              .setOnClickListener(
                  new RenameSubmitClickListener(owner, nameInput, dialog, activity, fileName, position));
          dialog.show();
          break;
        }
      case R.id.mnu_share:
        {
          Context activity = owner.getActivity();
          File file = new File(AppUtils.mediaFiles.get(position).filePath);
          if (Build.VERSION.SDK_INT < 24) {
            // Older devices share plain file URIs
            if (file.getName().contains(".mp4")) {
              try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                // The share text is the app name and a line of copy, followed by a store listing
                // link built from this app's package name.
                String header =
                    "\n" + owner.getString(R.string.app_name) + ",\nPresent your creativity\n\n";
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    header
                        + "Download Now :  https://play.google.com/store/apps/details?id="
                        + activity.getPackageName()
                        + "\n\n");
                intent.putExtra(
                    Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Wrapping the intent in a chooser makes the system list the receiving apps each
                // time; the same title is used for images.
                owner.startActivity(Intent.createChooser(intent, "Share Video using"));
              } catch (ActivityNotFoundException e) {
                e.printStackTrace();
              }
            } else {
              try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                String header =
                    "\n" + owner.getString(R.string.app_name) + ",\nPresent your creativity\n\n";
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    header
                        + "Download Now :  https://play.google.com/store/apps/details?id="
                        + activity.getPackageName()
                        + "\n\n");
                intent.putExtra(
                    Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                owner.startActivity(Intent.createChooser(intent, "Share Video using"));
              } catch (ActivityNotFoundException e) {
                e.printStackTrace();
              }
            }
          } else if (file.getName().contains(".mp4")) {
            try {
              // The authority must match a provider declared in the app manifest, and the file
              // must lie under that provider's configured paths. Otherwise getUriForFile throws
              // IllegalArgumentException, which is not caught here.
              Uri uri =
                  FileProvider.getUriForFile(
                      activity, "com.daldelin.hddownloadvideo.newvideodownloader.provider", file);
              Intent intent = new Intent(Intent.ACTION_SEND);
              intent.setType("video/*");
              // Read permission on the content URI lets whichever app is chosen open the file.
              intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
              intent.putExtra(Intent.EXTRA_STREAM, uri);
              String header =
                  "\n" + owner.getString(R.string.app_name) + ",\nPresent your creativity\n\n";
              intent.putExtra(
                  Intent.EXTRA_TEXT,
                  header
                      + "Download Now :  https://play.google.com/store/apps/details?id="
                      + activity.getPackageName()
                      + "\n\n");
              intent.putExtra(
                  Intent.EXTRA_SUBJECT, owner.getResources().getString(R.string.app_name));
              intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
              intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
              owner.startActivity(Intent.createChooser(intent, "Share Video using"));
            } catch (ActivityNotFoundException e) {
              e.printStackTrace();
            }
          } else {
            try {
              // Same steps as the video branch, with only the MIME type changed to images.
              Uri uri =
                  FileProvider.getUriForFile(
                      activity, "com.daldelin.hddownloadvideo.newvideodownloader.provider", file);
              Intent intent = new Intent(Intent.ACTION_SEND);
              intent.setType("image/*");
              intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
              intent.putExtra(Intent.EXTRA_STREAM, uri);
              String header =
                  "\n" + owner.getString(R.string.app_name) + ",\nPresent your creativity\n\n";
              intent.putExtra(
                  Intent.EXTRA_TEXT,
                  header
                      + "Download Now :  https://play.google.com/store/apps/details?id="
                      + activity.getPackageName()
                      + "\n\n");
              intent.putExtra(
                  Intent.EXTRA_SUBJECT, owner.getResources().getString(R.string.app_name));
              intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
              intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
              owner.startActivity(Intent.createChooser(intent, "Share Video using"));
            } catch (ActivityNotFoundException e) {
              e.printStackTrace();
            }
          }
          // Every handled item breaks out to return true, marking the click as consumed.
          break;
        }
      default:
        // Returning false for other ids leaves them to other listeners or the menu's default
        // handling.
        return false;
    }
    return true;
  }
}
