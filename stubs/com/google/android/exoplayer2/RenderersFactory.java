// Stand-in for ExoPlayer 2.x's RenderersFactory (the platform MediaPlayer renders here).
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
