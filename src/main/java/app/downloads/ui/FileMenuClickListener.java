/*
 * Handles the popup menu of a completed download. Delete and rename open confirmation dialogs
 * wired to the matching confirm and cancel listeners, and share sends the file through a chooser.
 * Sharing picks a video or image MIME type depending on whether the file name contains ".mp4". It
 * uses a plain file uri below API 24 and a FileProvider content uri from API 24 on. Every branch
 * returns false.
 */
package app.downloads.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.CompletedDownlaodsData;
import com.daldelin.hddownloadvideo.newvideodownloader.R;

import java.io.File;
import java.util.Objects;

public class FileMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final CompletedDownloadsAdapter adapter;
    public final CompletedDownlaodsData download;

    public FileMenuClickListener(CompletedDownloadsAdapter adapter, CompletedDownlaodsData download) {
        this.adapter = adapter;
        this.download = download;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Delete only shows a dialog; the file is touched later, in DeleteConfirmListener, if the
        // user confirms.
        if (itemId == R.id.delete_file) {
            CompletedDownloadsAdapter completedDownloadsAdapter = this.adapter;
            CompletedDownlaodsData completedDownlaodsData = this.download;
            // requireNonNull throws NullPointerException before any dialog is built if the adapter
            // is null.
            Objects.requireNonNull(completedDownloadsAdapter);
            new AlertDialog.Builder(completedDownloadsAdapter.context).setTitle("Delete").setMessage("Delete the file Permanantly??")
                    .setPositiveButton("Delete", new DeleteConfirmListener(completedDownloadsAdapter, completedDownlaodsData))
                    .setNegativeButton("Cancel", new DeleteCancelListener(completedDownloadsAdapter)).show();
            return false;
        } else if (itemId == R.id.rename_file) {
            CompletedDownloadsAdapter completedDownloadsAdapter = this.adapter;
            CompletedDownlaodsData completedDownlaodsData = this.download;
            Objects.requireNonNull(completedDownloadsAdapter);
            // The EditText is built in code and set as the dialog's view. RenameConfirmListener
            // reads it when Apply is pressed.
            EditText nameField = new EditText(completedDownloadsAdapter.context);
            String fileName = completedDownlaodsData.getFileName();
            nameField.setMaxLines(1);
            nameField.setSingleLine();
            nameField.setHorizontallyScrolling(true);
            // The text from the last dot onward is left out for editing. Example: "clip.mp4" shows
            // "clip".
            nameField.setText(fileName.subSequence(0, fileName.lastIndexOf(".")));
            // Posted rather than run now, so focus and the keyboard are requested after the dialog
            // below has been shown and the field is in a window.
            nameField.post(new ShowKeyboardTask(completedDownloadsAdapter, nameField));
            new AlertDialog.Builder(completedDownloadsAdapter.context).setTitle("Rename").setMessage("Write Down the new Name.").setView(nameField)
                    .setPositiveButton("Apply", new RenameConfirmListener(completedDownloadsAdapter, nameField, completedDownlaodsData))
                    .setNegativeButton("Cancel", new RenameCancelListener(completedDownloadsAdapter)).show();
            return false;
        } else if (itemId != R.id.share_file) {
            return false;
        } else {
            CompletedDownloadsAdapter completedDownloadsAdapter = this.adapter;
            Context context = completedDownloadsAdapter.context;
            File file = this.download.getFile();
            Objects.requireNonNull(completedDownloadsAdapter);
            // Below API 24 a plain file uri is shared. From API 24 on, handing a file uri to
            // another app raises FileUriExposedException, so the branches further down use a
            // FileProvider content uri instead.
            if (Build.VERSION.SDK_INT < 24) {
                // ".mp4" anywhere in the name selects the video MIME type; any other file is
                // shared as an image.
                if (file.getName().contains(".mp4")) {
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("video/*");
                        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                        // The shared text is a blank line, the app name, a tagline, and then a
                        // store link built from this app's package name.
                        StringBuilder sb = new StringBuilder();
                        sb.append("\n");
                        sb.append(context.getString(R.string.app_name));
                        sb.append(",\nPresent your creativity\n\n");
                        String header = sb.toString();
                        StringBuilder text = new StringBuilder();
                        text.append(header);
                        text.append("Download Now :  https://play.google.com/store/apps/details?id=");
                        text.append(context.getPackageName());
                        text.append("\n\n");
                        intent.putExtra("android.intent.extra.TEXT", text.toString());
                        intent.putExtra("android.intent.extra.SUBJECT", context.getResources().getString(R.string.app_name));
                        // Flags 1 and 2 are FLAG_GRANT_READ_URI_PERMISSION and
                        // FLAG_GRANT_WRITE_URI_PERMISSION, which let the receiving app open the
                        // uri.
                        intent.addFlags(1);
                        intent.addFlags(2);
                        // If no app can take the chooser intent, ActivityNotFoundException is
                        // caught and only printed.
                        context.startActivity(Intent.createChooser(intent, "Share Video using"));
                        return false;
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        return false;
                    }
                } else {
                    // This matches the video branch except for the image MIME type; the chooser
                    // title is the same.
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/*");
                        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                        StringBuilder sb = new StringBuilder();
                        sb.append("\n");
                        sb.append(context.getString(R.string.app_name));
                        sb.append(",\nPresent your creativity\n\n");
                        String header = sb.toString();
                        StringBuilder text = new StringBuilder();
                        text.append(header);
                        text.append("Download Now :  https://play.google.com/store/apps/details?id=");
                        text.append(context.getPackageName());
                        text.append("\n\n");
                        intent.putExtra("android.intent.extra.TEXT", text.toString());
                        intent.putExtra("android.intent.extra.SUBJECT", context.getResources().getString(R.string.app_name));
                        intent.addFlags(1);
                        intent.addFlags(2);
                        context.startActivity(Intent.createChooser(intent, "Share Video using"));
                        return false;
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            } else if (file.getName().contains(".mp4")) {
                try {
                    // The authority must match a provider declared in the app manifest, and the
                    // file must lie under one of its configured paths. Otherwise getUriForFile
                    // throws IllegalArgumentException, which this catch does not handle.
                    Uri uri = FileProvider.getUriForFile(context, "com.daldelin.hddownloadvideo.newvideodownloader.provider", file);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("video/*");
                    // The read grant is added here and again below; adding a flag twice has no
                    // further effect.
                    intent.addFlags(1);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    StringBuilder sb = new StringBuilder();
                    sb.append("\n");
                    sb.append(context.getString(R.string.app_name));
                    sb.append(",\nPresent your creativity\n\n");
                    String header = sb.toString();
                    StringBuilder text = new StringBuilder();
                    text.append(header);
                    text.append("Download Now :  https://play.google.com/store/apps/details?id=");
                    text.append(context.getPackageName());
                    text.append("\n\n");
                    intent.putExtra("android.intent.extra.TEXT", text.toString());
                    intent.putExtra("android.intent.extra.SUBJECT", context.getResources().getString(R.string.app_name));
                    intent.addFlags(1);
                    intent.addFlags(2);
                    context.startActivity(Intent.createChooser(intent, "Share Video using"));
                    return false;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                try {
                    // Same as the video branch above, with the image MIME type.
                    Uri uri = FileProvider.getUriForFile(context, "com.daldelin.hddownloadvideo.newvideodownloader.provider", file);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.addFlags(1);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    StringBuilder sb = new StringBuilder();
                    sb.append("\n");
                    sb.append(context.getString(R.string.app_name));
                    sb.append(",\nPresent your creativity\n\n");
                    String header = sb.toString();
                    StringBuilder text = new StringBuilder();
                    text.append(header);
                    text.append("Download Now :  https://play.google.com/store/apps/details?id=");
                    text.append(context.getPackageName());
                    text.append("\n\n");
                    intent.putExtra("android.intent.extra.TEXT", text.toString());
                    intent.putExtra("android.intent.extra.SUBJECT", context.getResources().getString(R.string.app_name));
                    intent.addFlags(1);
                    intent.addFlags(2);
                    context.startActivity(Intent.createChooser(intent, "Share Video using"));
                    return false;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
    }
}
