// Stand-in: ExoPlayer 2.x's DefaultTrackSelector under the name ShareVideoFragment uses.
package selection;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;

public class VideoTrackSelector extends DefaultTrackSelector {
    public VideoTrackSelector(TrackSelection.Factory trackSelectionFactory) {
        super(trackSelectionFactory);
    }
}
