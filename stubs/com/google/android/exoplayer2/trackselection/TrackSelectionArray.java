// Stand-in for ExoPlayer 2.x's TrackSelectionArray (the stand-in player reports no tracks).
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
