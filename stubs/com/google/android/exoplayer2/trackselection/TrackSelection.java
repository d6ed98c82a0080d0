// Stand-in for ExoPlayer 2.x's TrackSelection and its Factory (the platform MediaPlayer picks
// the tracks here).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
