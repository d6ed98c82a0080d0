/*
 * Opens a saved item in a full-screen viewer: names containing ".mp4" go to WpSavedVideoActivity,
 * and all others go to WpSavedImageActivity. Both receive the position as a string, the whole
 * AppUtils.mediaFiles list as Gson JSON, and frozen_bool set to true.
 */
package app.downloads.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.WpSavedImageActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.WpSavedVideoActivity;

import app.download.ui.SavedStatusFragment;
import com.google.gson.Gson;
import app.ui2.AppUtils;

public class SavedVideoOpenClickListener implements View.OnClickListener {

    public final SavedVideosAdapter adapter;
    public final int position;

    public SavedVideoOpenClickListener(SavedVideosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's openListener must be a SavedStatusFragment for this cast to succeed.
        Fragment fragment = (SavedStatusFragment) adapter.openListener;
        // This is the same ".mp4" substring test as SavedVideosAdapter.getItemViewType, so the
        // viewer matches the row's layout. The match can be anywhere in the name, so "a.mp4.jpg"
        // counts as a video.
        if (AppUtils.mediaFiles.get(position).getFileName().contains(".mp4")) {
            Intent intent = new Intent(fragment.getActivity(), WpSavedVideoActivity.class);
            intent.putExtra("position", String.valueOf(position));
            intent.putExtra("list_as_string", new Gson().toJson(AppUtils.mediaFiles));
            intent.putExtra("frozen_bool", true);
            fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getActivity(), WpSavedImageActivity.class);
            intent.putExtra("position", String.valueOf(position));
            intent.putExtra("list_as_string", new Gson().toJson(AppUtils.mediaFiles));
            intent.putExtra("frozen_bool", true);
            fragment.startActivity(intent);
        }
    }
}
