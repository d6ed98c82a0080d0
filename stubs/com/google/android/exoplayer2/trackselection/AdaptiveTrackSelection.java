// Stand-in for ExoPlayer 2.x's AdaptiveTrackSelection and its Factory (the platform MediaPlayer
// picks the tracks here).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection implements TrackSelection {
    public static class Factory implements TrackSelection.Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
