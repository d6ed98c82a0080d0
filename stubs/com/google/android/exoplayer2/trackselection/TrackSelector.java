// Stand-in for ExoPlayer 2.x's TrackSelector (the platform MediaPlayer picks the tracks here).
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
