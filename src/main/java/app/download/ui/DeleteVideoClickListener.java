/*
 * Stops the host's download when its view is clicked. It deletes the file at the host's
 * destination path, marks the queued task with the host's download id as cancelled, and cancels
 * the download dialog if it is showing. Any exception, such as a null destination path, is only
 * logged, and the remaining steps are skipped.
 */
package app.download.ui;

import android.app.Dialog;
import android.view.View;

import java.io.File;
import java.util.Iterator;

import app.downloader.DownloadQueue;
import app.downloader.DownloadSession;
import app.downloader.DownloadTask;

public class DeleteVideoClickListener implements View.OnClickListener {
  public final VideoPlayerFragment host;

  public DeleteVideoClickListener(VideoPlayerFragment host) {
    this.host = host;
  }

  @Override
  public void onClick(View v) {
    try {
      File file = new File(host.destinationPath);
      if (file.exists()) {
        file.delete();
      }
      DownloadSession downloader = host.downloader;
      if (downloader != null) {
        int downloadId = host.downloadId;
        DownloadQueue queue = downloader.queue;
        // Flag the first queued task with this id as cancelled
        synchronized (queue.tasks) {
          // Locking on queue.tasks keeps this walk from overlapping any other code that
          // synchronizes on the same list.
          Iterator<DownloadTask> iterator = queue.tasks.iterator();
          while (iterator.hasNext()) {
            DownloadTask task = iterator.next();
            if (task.id == downloadId) {
              task.cancelled = true;
              break;
            }
          }
        }
      }
      Dialog downloadDialog = host.downloadDialog;
      if (downloadDialog != null && downloadDialog.isShowing()) {
        host.downloadDialog.cancel();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
