/*
 * Toggles playback on click using the host's paused flag. When the flag is true, it is cleared,
 * playWhenReady is set to false and the play button shown; otherwise the reverse happens.
 */
package app.download.ui;

import android.view.View;

public class PlayPauseClickListener implements View.OnClickListener {
  public final VideoPlayerFragment host;

  public PlayPauseClickListener(VideoPlayerFragment host) {
    this.host = host;
  }

  @Override
  public void onClick(View v) {
    try {
      if (host.paused) {
        host.paused = false;
        host.player.setPlayWhenReady(false);
        host.playButton.setVisibility(View.VISIBLE);
      } else {
        host.paused = true;
        host.playButton.setVisibility(View.GONE);
        host.player.setPlayWhenReady(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
