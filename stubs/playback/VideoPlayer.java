// Stand-in: ExoPlayer 2.x's SimpleExoPlayer under the name ShareVideoFragment uses.
package playback;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class VideoPlayer extends SimpleExoPlayer {
    VideoPlayer(Context context) {
        super(context);
    }
}
