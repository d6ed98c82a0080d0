// Stand-in: ExoPlayer 2.x's ExoPlayerFactory under the name ShareVideoFragment uses.
package playback;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public class PlayerFactory extends ExoPlayerFactory {
    public static VideoPlayer newInstance(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        return new VideoPlayer(context);
    }
}
