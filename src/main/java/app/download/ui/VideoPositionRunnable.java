/*
 * When run, smoothly scrolls VideoActivity's static pager to the position fixed at construction.
 */
package app.download.ui;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.VideoActivity;

public class VideoPositionRunnable implements Runnable {
  public final int position;

  public VideoPositionRunnable(int position) {
    this.position = position;
  }

  @Override
  public void run() {
    VideoActivity.pager.smoothScrollToPosition(position);
  }
}
