// Stand-in for ExoPlayer 2.x's ExtractorMediaSource (old constructor): a media file or stream at
// a Uri, opened through its data source factory.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public class ExtractorMediaSource implements MediaSource {
    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void setDataSource(Context context, MediaPlayer mediaPlayer) throws IOException {
        dataSourceFactory.open(context, uri, mediaPlayer);
    }

    public interface EventListener {
    }
}
