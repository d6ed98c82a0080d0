// Stand-in for ExoPlayer 2.x's DefaultDataSourceFactory: opens a local file (a path or file: Uri)
// by its path, and any other Uri (http, content) through the platform, sending the user agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DefaultDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public void open(Context context, Uri uri, MediaPlayer mediaPlayer) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            mediaPlayer.setDataSource(uri.getPath());
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgent);
        mediaPlayer.setDataSource(context, uri, headers);
    }
}
