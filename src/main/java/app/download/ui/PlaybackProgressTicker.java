package app.download.ui;

public class PlaybackProgressTicker implements Runnable {
  public final VideoPlayerFragment host;

  public PlaybackProgressTicker(VideoPlayerFragment host) {
    this.host = host;
  }

  @Override
  public void run() {
    try {
      if (host.videoProgress != null) {
        long value = (host.player.getCurrentPosition() * 100L) / host.player.getDuration();
        host.videoProgress.setProgress((int) value);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    host.handler.postDelayed(host.delayedRunnable, 10);
  }
}
