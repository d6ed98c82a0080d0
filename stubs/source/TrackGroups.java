// Stand-in: ExoPlayer 2.x's TrackGroupArray under the name ShareVideoFragment uses.
package source;

import com.google.android.exoplayer2.source.TrackGroupArray;

public class TrackGroups extends TrackGroupArray {
}
