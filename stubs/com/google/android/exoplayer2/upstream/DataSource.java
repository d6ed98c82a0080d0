// Stand-in for ExoPlayer 2.x's DataSource: its Factory opens a Uri into the platform MediaPlayer.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public interface DataSource {
    interface Factory {
        void open(Context context, Uri uri, MediaPlayer mediaPlayer) throws IOException;
    }
}
