// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package app.adapter;

public class TimeAdjuster {
    public long adjust(long arg) { return 0; }
}
