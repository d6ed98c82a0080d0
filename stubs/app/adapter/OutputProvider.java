// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package app.adapter;

public class OutputProvider {
    public TrackSink track(Object arg0, int arg1) { return null; }
}
