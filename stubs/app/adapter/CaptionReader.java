// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package app.adapter;

public class CaptionReader {
    public static void consume(long arg0, com.google.android.exoplayer2.util.ParsableByteArray arg1, TrackSink[] arg2) { }
}
