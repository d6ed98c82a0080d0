// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package app.adapter;

public interface SeekPositionFinder {
    default SeekResult findSeekPosition(MediaInput arg0, long arg1) { return null; }
    default void onSeekFinished() { }
}
