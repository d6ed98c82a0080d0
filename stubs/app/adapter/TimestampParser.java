// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package app.adapter;

public class TimestampParser {
    public static long parse(com.google.android.exoplayer2.util.ParsableByteArray arg) { return 0; }
}
