// Stand-in for ExoPlayer 2.x's DefaultBandwidthMeter (no adaptive streaming here).
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter {
}
