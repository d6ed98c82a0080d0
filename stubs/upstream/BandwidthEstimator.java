// Stand-in: ExoPlayer 2.x's DefaultBandwidthMeter under the name ShareVideoFragment uses.
package upstream;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class BandwidthEstimator extends DefaultBandwidthMeter {
}
