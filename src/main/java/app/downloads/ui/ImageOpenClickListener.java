/*
 * Opens WpImageActivity for a tapped status image. It passes the position as a string, the whole
 * AppUtils.statusFiles list serialized to JSON with Gson, and frozen_bool set to false.
 */
package app.downloads.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.WpImageActivity;

import app.download.ui.StatusImageFragment;
import com.google.gson.Gson;
import app.ui2.AppUtils;

public class ImageOpenClickListener implements View.OnClickListener {

    public final ImageAdapter adapter;
    public final int position;

    public ImageOpenClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's activityHost must be a StatusImageFragment or this cast throws; the
        // fragment supplies the activity and starts the intent.
        Fragment fragment = (StatusImageFragment) adapter.activityHost;
        Intent intent = new Intent(fragment.getActivity(), WpImageActivity.class);
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("list_as_string", new Gson().toJson(AppUtils.statusFiles));
        intent.putExtra("frozen_bool", false);
        fragment.startActivity(intent);
    }
}
