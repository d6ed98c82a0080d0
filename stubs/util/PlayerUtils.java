// Stand-in: ExoPlayer 2.x's Util (getUserAgent) under the name ShareVideoFragment uses.
package util;

import com.google.android.exoplayer2.util.Util;

public class PlayerUtils extends Util {
}
