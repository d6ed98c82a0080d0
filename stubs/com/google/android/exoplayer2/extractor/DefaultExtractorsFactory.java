// Stand-in for ExoPlayer 2.x's DefaultExtractorsFactory (the platform MediaPlayer reads containers here).
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory implements ExtractorsFactory {
}
