/*
 * Deletes a completed download once the user confirms, and does nothing if the file no longer
 * exists. On API 30 and later it finds the file's MediaStore row by absolute path, builds a
 * content uri from the row id and hands it to the adapter's deleteFiles, with the adapter's
 * context cast to an Activity. Earlier versions delete the file directly, drop the entry from the
 * adapter's list, refresh the list and show the fragment's empty view once nothing is left.
 */
package app.downloads.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.CompletedDownlaodsData;

import app.download.ui.CompletedDownloadsFragment;

import java.io.File;
import java.util.ArrayList;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final CompletedDownloadsAdapter adapter;
    public final CompletedDownlaodsData download;

    public DeleteConfirmListener(CompletedDownloadsAdapter completedDownloadsAdapter, CompletedDownlaodsData completedDownlaodsData) {
        this.adapter = completedDownloadsAdapter;
        this.download = completedDownlaodsData;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        File file = this.download.getFile();
        if (file.exists()) {
            // API 30 and later: this branch ends at the return below and does not touch the
            // adapter's list itself.
            if (Build.VERSION.SDK_INT >= 30) {
                // Look up the MediaStore entry of the file and hand its uri over for deletion
                String[] projection = {"_id"};
                String[] selectionArgs = {file.getAbsolutePath()};
                Cursor cursor = null;
                try {
                    // A path containing ".mp4" anywhere is looked up in the video collection, and
                    // anything else in the images collection. The same test picks the base uri
                    // below, so the id and its collection always match.
                    if (file.getAbsolutePath().contains(".mp4")) {
                        cursor = this.adapter.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_data= ?", selectionArgs, null);
                    } else {
                        cursor = this.adapter.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_data= ?", selectionArgs, null);
                    }
                    // A null cursor or any other failure in this block is caught below and only
                    // printed.
                    int columnIndex = cursor.getColumnIndex("_id");
                    // Only the first matching row is used. With no match, nothing is deleted and
                    // no message is shown.
                    if (cursor.moveToFirst()) {
                        // Example: row id 42 gives the collection uri with "/42" appended.
                        String id = String.valueOf(cursor.getInt(columnIndex));
                        if (file.getAbsolutePath().contains(".mp4")) {
                            Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                            ArrayList<Uri> uris = new ArrayList<>();
                            uris.add(uri);
                            this.adapter.deleteFiles((Activity) this.adapter.context, uris);
                        } else {
                            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                            ArrayList<Uri> uris = new ArrayList<>();
                            uris.add(uri);
                            this.adapter.deleteFiles((Activity) this.adapter.context, uris);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The cursor is closed on every path, including after an exception.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                return;
            }
            // Below API 30: the result of delete() is not checked, so the entry is removed from
            // the list and the success message is shown either way.
            this.download.getFile().delete();
            this.adapter.downloads.remove(this.download);
            this.adapter.notifyDataSetChanged();
            // When the last entry is gone, the fragment's empty view is made visible (0 is
            // View.VISIBLE).
            if (this.adapter.downloads.isEmpty()) {
                CompletedDownloadsFragment completedDownloadsFragment = this.adapter.listener;
                if (!completedDownloadsFragment.emptyView.isShown()) {
                    completedDownloadsFragment.emptyView.setVisibility(0);
                }
            }
            Toast.makeText(this.adapter.context, "Deleted Successfully", 0).show();
        }
    }
}
