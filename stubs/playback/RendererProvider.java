// Stand-in: ExoPlayer 2.x's DefaultRenderersFactory under the name ShareVideoFragment uses.
package playback;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

public class RendererProvider extends DefaultRenderersFactory {
    public RendererProvider(Context context) {
        super(context);
    }
}
