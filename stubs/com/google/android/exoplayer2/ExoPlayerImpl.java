// Stand-in for ExoPlayer 2.x's internal player: plays one media source with the platform's
// android.media.MediaPlayer and tells its listeners, on the looper that made it, each change of
// playWhenReady or of the playback state (buffering while preparing or seeking, ready, ended;
// idle when stopped or on an error, which is logged).
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayerImpl extends BasePlayer {
    private static final String TAG = "ExoPlayerImpl";
    // The duration of media not prepared yet, or of unknown length.
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public final CopyOnWriteArrayList<ListenerHolder> listeners = new CopyOnWriteArrayList<>();
    private final Context context;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder display;
    private boolean prepared;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    public ExoPlayerImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public void prepare(MediaSource mediaSource) {
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playWhenReady) {
                    mp.start();
                }
                setPlaybackState(STATE_READY);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (playbackState == STATE_BUFFERING) {
                    if (playWhenReady && !mp.isPlaying()) {
                        mp.start();
                    }
                    setPlaybackState(STATE_READY);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setPlaybackState(STATE_ENDED);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail("playback error " + what + "/" + extra, null);
                return true;
            }
        });
        if (display != null) {
            mediaPlayer.setDisplay(display);
        }
        try {
            mediaSource.setDataSource(context, mediaPlayer);
            mediaPlayer.prepareAsync();
            setPlaybackState(STATE_BUFFERING);
        } catch (Exception e) {
            fail("cannot open the media source", e);
        }
    }

    // The surface the video is drawn on (null when there is none).
    public void setDisplay(SurfaceHolder display) {
        this.display = display;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(display);
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(new ListenerHolder(listener));
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (prepared && playbackState == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
        notifyListeners();
    }

    /**
     * A seek made before the player is prepared is dropped here, and windowIndex is ignored;
     * ExoPlayer keeps such a seek until preparation and seeks within the given window, throwing
     * for an index the timeline lacks.
     */
    @Override
    public void seekTo(int windowIndex, long positionMs) {
        if (!prepared) {
            return;
        }
        setPlaybackState(STATE_BUFFERING);
        mediaPlayer.seekTo((int) positionMs);
    }

    @Override
    public int getCurrentWindowIndex() {
        // Always 0 in this stub, whatever the source; ExoPlayer returns the index of the window
        // being played.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        if (!prepared || mediaPlayer.getDuration() < 0) {
            return TIME_UNSET;
        }
        return mediaPlayer.getDuration();
    }

    @Override
    public void stop() {
        releaseMediaPlayer();
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void release() {
        releaseMediaPlayer();
        playbackState = STATE_IDLE;
    }

    private void fail(String message, Exception cause) {
        Log.e(TAG, message, cause);
        releaseMediaPlayer();
        setPlaybackState(STATE_IDLE);
    }

    private void releaseMediaPlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setPlaybackState(int playbackState) {
        if (this.playbackState != playbackState) {
            this.playbackState = playbackState;
            notifyListeners();
        }
    }

    private void notifyListeners() {
        for (ListenerHolder holder : listeners) {
            holder.listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
