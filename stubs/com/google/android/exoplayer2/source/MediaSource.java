// Stand-in for ExoPlayer 2.x's MediaSource: the media a player plays, handed to the platform
// MediaPlayer that plays it.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public interface MediaSource {
    void setDataSource(Context context, MediaPlayer mediaPlayer) throws IOException;
}
