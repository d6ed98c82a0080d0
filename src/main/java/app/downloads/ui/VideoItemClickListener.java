/*
 * Forwards a tap on a video card to the CategoryVideosFragment that is the adapter's listener. It
 * passes the adapter's current, possibly filtered, list and the tapped position.
 */
package app.downloads.ui;

import android.view.View;

import app.download.ui.CategoryVideosFragment;

public class VideoItemClickListener implements View.OnClickListener {

    public final VideosAdapter adapter;
    public final int position;

    public VideoItemClickListener(VideosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((CategoryVideosFragment) adapter.listener).onVideoClick(v, adapter.videos, position);
    }
}
