// Stand-in for ExoPlayer 2.x's SimpleExoPlayer: the player the app holds; it hands playback on to
// its internal player (android.media.MediaPlayer) and shows the video on the surface it is given.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer extends BasePlayer {
    public final ExoPlayerImpl internalPlayer;
    private final Looper applicationLooper;
    private SurfaceHolder surfaceHolder;
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            internalPlayer.setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            internalPlayer.setDisplay(null);
        }
    };

    protected SimpleExoPlayer(Context context) {
        internalPlayer = new ExoPlayerImpl(context);
        applicationLooper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    }

    // The player is used on the thread of the looper it was made on only.
    public void verifyApplicationThread() {
        // This stub throws on a call from another thread; ExoPlayer 2.x by default only logs a
        // warning there.
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        surfaceHolder = holder;
        internalPlayer.setDisplay(null);
        if (holder != null) {
            holder.addCallback(surfaceCallback);
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                internalPlayer.setDisplay(holder);
            }
        }
    }

    public void prepare(MediaSource mediaSource) {
        internalPlayer.prepare(mediaSource);
    }

    @Override
    public void addListener(EventListener listener) {
        verifyApplicationThread();
        internalPlayer.listeners.addIfAbsent(new ListenerHolder(listener));
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        internalPlayer.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        internalPlayer.seekTo(windowIndex, positionMs);
    }

    @Override
    public int getCurrentWindowIndex() {
        return internalPlayer.getCurrentWindowIndex();
    }

    @Override
    public long getCurrentPosition() {
        return internalPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return internalPlayer.getDuration();
    }

    @Override
    public void stop() {
        internalPlayer.stop();
    }

    @Override
    public void release() {
        setVideoSurfaceHolder(null);
        internalPlayer.release();
    }
}
