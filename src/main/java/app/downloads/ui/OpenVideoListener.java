/*
 * Opens WpVideoActivity for the tapped status video. It sends the position as a string, all of
 * AppUtils.statusVideos as Gson JSON, and frozen_bool false.
 */
package app.downloads.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.WpVideoActivity;

import java.util.Objects;

import app.download.ui.StatusVideoFragment;
import com.google.gson.Gson;
import app.ui2.AppUtils;

public class OpenVideoListener implements View.OnClickListener {
    public final VideoAdapter owner;
    public final int position;

    public OpenVideoListener(VideoAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        VideoAdapter.VideoActivityHost activityHost = this.owner.activityHost;
        int position = this.position;
        // The activity host has to be a StatusVideoFragment; the fragment's activity is the
        // intent's context, and the fragment starts the activity.
        Fragment fragment = (StatusVideoFragment) activityHost;
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.getActivity(), WpVideoActivity.class);
        // The position refers to AppUtils.statusVideos, the list serialized below, not the
        // adapter's files list.
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("list_as_string", new Gson().toJson(AppUtils.statusVideos));
        intent.putExtra("frozen_bool", false);
        fragment.startActivity(intent);
    }
}
