// Stand-in: ExoPlayer 2.x's AdaptiveTrackSelection (and Factory) under the name ShareVideoFragment uses.
package selection;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveSelection extends AdaptiveTrackSelection {
    public static class Factory extends AdaptiveTrackSelection.Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
            super(bandwidthMeter);
        }
    }
}
