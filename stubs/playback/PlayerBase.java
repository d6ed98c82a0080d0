// Stand-in: ExoPlayer 2.x's BasePlayer (with its ListenerHolder) under the name ShareVideoFragment uses.
package playback;

import com.google.android.exoplayer2.BasePlayer;

public abstract class PlayerBase extends BasePlayer {
}
