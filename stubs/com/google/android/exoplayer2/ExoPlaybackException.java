// Stand-in for ExoPlayer 2.x's ExoPlaybackException, named in Player.EventListener only (the
// stand-in player logs its errors and reports none).
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
}
