// Stand-in for ExoPlayer 2.x's DefaultLoadControl (the platform MediaPlayer buffers here).
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
}
