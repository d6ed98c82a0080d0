// Stand-in for ExoPlayer 2.x's PlaybackParameters, named in Player.EventListener only (the
// stand-in player plays at normal speed and reports no parameters).
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
