// Stand-in for ExoPlayer 2.x's DefaultRenderersFactory (the platform MediaPlayer renders here).
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
