// Stand-in for ExoPlayer 2.x's RawResourceDataSource: named only by library-internal files.
package com.google.android.exoplayer2.upstream;

public class RawResourceDataSource {
    // Named in throws clauses of the library-internal app/media files.
    public static class a_2 extends Exception {
    }
}
