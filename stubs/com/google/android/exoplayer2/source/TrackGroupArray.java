// Stand-in for ExoPlayer 2.x's TrackGroupArray (the stand-in player reports no tracks).
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
