/*
 * Counts one download off the service when it ends without completing, as CancelTask does after
 * cancel(). It lowers activeDownloads, rewrites the ongoing notification with the new count and,
 * at zero, broadcasts the CODE 2 intent and stops the service.
 */
package app.download;

import android.content.Intent;

import callback.FinishListener;
import androidx.core.app.NotificationCompat;
import android.app.NotificationManager;

import com.daldelin.hddownloadvideo.newvideodownloader.Service.Downloader_service;

public class FinishTask implements Runnable {

    public final DownloadTask task;

    public FinishTask(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        FinishListener listener = task.finishListener;
        // Nothing happens without a finish listener, so after unregister clears the listeners this
        // leaves the count alone.
        if (listener != null) {
            Downloader_service.FinishCallback serviceCallback = (Downloader_service.FinishCallback) listener;
            Downloader_service.activeDownloads--;
            Downloader_service service = serviceCallback.service;
            NotificationManager notifier = service.notificationManager;
            NotificationCompat.Builder builder = service.getNotificationBuilder();
            builder.setContentText(Downloader_service.activeDownloads + " file(s) downloading...");
            notifier.notify(1, builder.build());
            if (Downloader_service.activeDownloads == 0) {
                serviceCallback.service.sendBroadcast(new Intent("downloadServcAdapter_").putExtra("CODE", 2));
                serviceCallback.service.stopSelf();
            }
        }
    }
}
