// Stand-in for ExoPlayer 2.x's DefaultTrackSelector (old constructor; the platform MediaPlayer
// picks the tracks here).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
