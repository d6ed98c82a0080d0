// Stand-in: ExoPlayer 2.x's TrackSelectionArray under the name ShareVideoFragment uses.
package selection;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class TrackSelections extends TrackSelectionArray {
}
