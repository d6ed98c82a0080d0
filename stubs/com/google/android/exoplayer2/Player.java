// Stand-in for ExoPlayer 2.x's Player (old API): the playback states, the listener types and the
// calls the app makes on a player. The stand-in reports state changes only, no track information.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    void addListener(EventListener listener);

    void setPlayWhenReady(boolean playWhenReady);

    void seekTo(int windowIndex, long positionMs);

    int getCurrentWindowIndex();

    long getCurrentPosition();

    long getDuration();

    void stop();

    void release();

    // Every method has an empty default body; the stand-in player calls onPlayerStateChanged only.
    interface EventListener {
        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        // Told each time playWhenReady or the playback state (STATE_*) changes.
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onSeekProcessed() {
        }
    }

    abstract class DefaultEventListener implements EventListener {
    }
}
