// Stand-in: ExoPlayer 2.x's DefaultLoadControl under the name ShareVideoFragment uses.
package playback;

import com.google.android.exoplayer2.DefaultLoadControl;

public class BufferControl extends DefaultLoadControl {
}
