/*
 * Keeps Android audio focus in line with playback. updateAudioFocus decides from playRequested,
 * isPaused and volume whether focus is wanted, requests or abandons it to match, and calls the
 * listener after each attempt. System focus changes also set hasAudioFocus and call the listener.
 */
package app.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;

@TargetApi(14)
public final class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager audioManager;
    public final AudioFocusListener listener;
    public boolean hasAudioFocus;
    public boolean playRequested;
    public boolean isPaused;
    public float volume = 1.0f;

    public AudioFocusController(Context context, AudioFocusListener listener) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }

    public final void stop() {
        this.playRequested = false;
        updateAudioFocus();
    }

    public final void updateAudioFocus() {
        // Focus is wanted only while playback is requested, not paused and volume is above 0; a
        // NaN volume also counts as silent.
        if (!this.playRequested || this.isPaused || !(this.volume > 0.0f)) {
            if (this.hasAudioFocus) {
                AudioManager audioManager = this.audioManager;
                if (audioManager != null) {
                    // The flag stays true if the abandon request fails.
                    this.hasAudioFocus = audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_FAILED;
                }
                this.listener.onFocusStateChanged();
                return;
            }
            return;
        }
        if (!this.hasAudioFocus) {
            AudioManager audioManager = this.audioManager;
            if (audioManager != null) {
                // Asks for transient focus on the music stream; a refusal leaves the flag false,
                // but the listener is still called.
                this.hasAudioFocus = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            }
            this.listener.onFocusStateChanged();
        }
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Gain codes are positive and loss codes negative.
        this.hasAudioFocus = focusChange > 0;
        this.listener.onFocusStateChanged();
    }
}
