// Stand-in for ExoPlayer 2.x's BandwidthMeter (no adaptive streaming here).
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
