// Stand-in for ExoPlayer 2.x's LoadControl (the platform MediaPlayer buffers here).
package com.google.android.exoplayer2;

public interface LoadControl {
}
