/*
 * Acts on the answer to a delete confirmation for one row of the shared AppUtils.mediaFiles list.
 * Code 1 deletes that row's file. From API 30 it looks up the file's MediaStore id and passes a
 * content URI to the owner's requestDelete. Below API 30 it deletes the file directly and updates
 * the list, adapter and empty state itself. Code 2 only closes the dialog. The owner's dialog must
 * be assigned before a message arrives, because both codes read it.
 */
package app.download.ui;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.Toast;

import app.ui2.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class DeleteResultHandler implements Handler.Callback {
  public final SavedStatusFragment owner;
  public final int position;
  public final Context context;

  public DeleteResultHandler(SavedStatusFragment owner, int position, Context context) {
    this.owner = owner;
    this.position = position;
    this.context = context;
  }

  @Override
  public boolean handleMessage(Message message) {
    if (message.what == 1) {
      message.what = 0;
      // The path is resolved when the message arrives, not when the handler is built, so it uses
      // whatever item sits at this position at that moment.
      owner.file = new File(AppUtils.mediaFiles.get(position).filePath);
      // If the file is already gone, nothing happens for code 1, and the dialog is not dismissed
      // either.
      if (owner.file.exists()) {
        if (Build.VERSION.SDK_INT >= 30) {
          // On Android 11+ the file is deleted through its MediaStore content URI
          String[] projection = {"_id"};
          String[] selectionArgs = {owner.file.getAbsolutePath()};
          Cursor cursor = null;
          try {
            // The table is chosen by whether the path contains .mp4 anywhere; any other file is
            // looked up among images. The row is matched on its _data column.
            if (owner.file.getAbsolutePath().contains(".mp4")) {
              cursor =
                  context.getContentResolver()
                      .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_data= ?", selectionArgs, null);
            } else {
              cursor =
                  context.getContentResolver()
                      .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_data= ?", selectionArgs, null);
            }
            // A null cursor makes this line throw; the catch only logs it, and the dialog is still
            // dismissed below.
            int idColumn = cursor.getColumnIndex("_id");
            // With no matching row, no delete is requested and the file stays.
            if (cursor.moveToFirst()) {
              String id = String.valueOf(cursor.getInt(idColumn));
              if (owner.file.getAbsolutePath().contains(".mp4")) {
                Uri contentUri =
                    Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(contentUri);
                owner.requestDelete((Activity) context, uris);
              } else {
                Uri contentUri =
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(contentUri);
                owner.requestDelete((Activity) context, uris);
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          } finally {
            if (cursor != null) {
              cursor.close();
            }
          }
          if (owner.dialog.isShowing()) {
            owner.dialog.dismiss();
          }
        } else {
          owner.deleteRecursively(owner.file);
          try {
            // Removing by index shifts every later item down by one, so handlers built earlier
            // with higher positions now point one row further on.
            AppUtils.mediaFiles.remove(position);
            owner.adapter.notifyDataSetChanged();
            owner.updateEmptyState();
          } catch (Exception e) {
            e.printStackTrace();
          }
          try {
            Toast.makeText(context, "File Delete Successfully", Toast.LENGTH_SHORT).show();
          } catch (Exception e) {
            e.printStackTrace();
          }
          if (owner.dialog.isShowing()) {
            owner.dialog.dismiss();
          }
        }
      }
    } else if (message.what == 2) {
      message.what = 0;
      if (owner.dialog.isShowing()) {
        owner.dialog.dismiss();
      }
    }
    // Returning false lets the Handler's own handleMessage run as well.
    return false;
  }
}
