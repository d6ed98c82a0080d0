// Stand-in for ExoPlayer 2.x's ExoPlayerFactory: makes the player (renderers, track selection and
// loading are the platform MediaPlayer's own here).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        return new SimpleExoPlayer(context);
    }
}
