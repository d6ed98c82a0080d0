// Stand-in for ExoPlayer 2.x's Timeline, named in Player.EventListener only (the stand-in player
// reports no timeline).
package com.google.android.exoplayer2;

public class Timeline {
}
