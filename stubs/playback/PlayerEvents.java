// Stand-in: ExoPlayer 2.x's Player under the name ShareVideoFragment uses; its Adapter is
// Player.DefaultEventListener, with onTracksChanged under the renamed track types (the stand-in
// player reports no tracks).
package playback;

import com.google.android.exoplayer2.Player;

import selection.TrackSelections;
import source.TrackGroups;

public interface PlayerEvents extends Player {
    abstract class Adapter extends Player.DefaultEventListener {
        public void onTracksChanged(TrackGroups trackGroups, TrackSelections trackSelections) {
        }
    }
}
