// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package app.adapter;

public class CaptionReader {
    public static void consume(long arg0, media.ParsableBuffer arg1, TrackSink[] arg2) { }
}
