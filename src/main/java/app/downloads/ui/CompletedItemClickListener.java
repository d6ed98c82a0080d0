/*
 * Handles a tap on a completed-download row. Outside selection mode it wraps the item in a
 * one-element fileInfo list stored in the adapter's matchedFiles. It then opens the video viewer
 * for paths containing ".mp4", or the image viewer otherwise, passing the list as Gson JSON with
 * position "0" and frozen_bool true. In selection mode it toggles the row's checkbox, keeps the
 * fragment's static selectedCount and selectedItems in step, and asks the fragment to refresh its
 * title.
 */
package app.downloads.ui;

import android.content.Intent;
import android.view.View;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.WpSavedImageActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.WpSavedVideoActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.CompletedDownlaodsData;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.fileInfo;

import java.util.ArrayList;

import app.download.ui.CompletedDownloadsFragment;
import com.google.gson.Gson;

public class CompletedItemClickListener implements View.OnClickListener {
    public final CompletedDownloadsAdapter adapter;
    public final CompletedDownlaodsData data;
    public final CompletedDownloadsAdapter.CompletedViewHolder holder;

    public CompletedItemClickListener(CompletedDownloadsAdapter completedDownloadsAdapter,
                                      CompletedDownlaodsData completedDownlaodsData,
                                      CompletedDownloadsAdapter.CompletedViewHolder completedViewHolder) {
        this.adapter = completedDownloadsAdapter;
        this.data = completedDownlaodsData;
        this.holder = completedViewHolder;
    }

    @Override
    public void onClick(View view) {
        if (!CompletedDownloadsFragment.selectionMode) {
            this.adapter.matchedFiles = new ArrayList<>();
            this.adapter.matchedFiles.clear();
            fileInfo fileinfo = new fileInfo();
            fileinfo.setFilePath(this.data.getFile().getAbsolutePath());
            fileinfo.setFileName(this.data.getFileName());
            // The size is passed as the decimal string of the byte count.
            fileinfo.setFileSize(String.valueOf(this.data.getFileSize()));
            this.adapter.matchedFiles.add(fileinfo);
            if (this.data.getFile().getAbsolutePath().contains(".mp4")) {
                Intent intent = new Intent(this.adapter.context, WpSavedVideoActivity.class);
                intent.putExtra("position", String.valueOf(0));
                intent.putExtra("list_as_string", new Gson().toJson(this.adapter.matchedFiles));
                intent.putExtra("frozen_bool", true);
                this.adapter.context.startActivity(intent);
                // Returning here stops the image viewer below from also starting.
                return;
            }
            Intent imageIntent = new Intent(this.adapter.context, WpSavedImageActivity.class);
            imageIntent.putExtra("position", String.valueOf(0));
            imageIntent.putExtra("list_as_string", new Gson().toJson(this.adapter.matchedFiles));
            imageIntent.putExtra("frozen_bool", true);
            this.adapter.context.startActivity(imageIntent);
        } else if (this.holder.checkBox.isChecked()) {
            this.holder.checkBox.setChecked(false);
            CompletedDownloadsFragment.selectedCount--;
            CompletedDownloadsFragment.selectedItems.remove(this.data);
            this.adapter.listener.updateSelectionTitle();
        } else {
            this.holder.checkBox.setChecked(true);
            CompletedDownloadsFragment.selectedCount++;
            CompletedDownloadsFragment.selectedItems.add(this.data);
            this.adapter.listener.updateSelectionTitle();
        }
    }
}
