// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package app.adapter;

public class PlaybackAnalyticsListener {
    public void onEvents(PlaybackState state, android.util.SparseArray eventTimes) { }
}
