// Stand-in for ExoPlayer 2.x's ExtractorsFactory (the platform MediaPlayer reads containers here).
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
