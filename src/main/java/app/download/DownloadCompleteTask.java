/*
 * Runs on the callback executor once DownloadTask.run has renamed a finished file and stored its
 * path in the service's filePath. It drops the task's row from the service's static status lists,
 * shows a toast, logs an analytics event, asks the media scanner to index the file, and lowers the
 * active download count shown in the notification. When that count reaches zero it stops the
 * service, and it unregisters the task whatever the listener was.
 */
package app.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.Toast;

import callback.FailureListener;
import app.download.ui.ProgressFragment;
import androidx.core.app.NotificationCompat;
import android.app.NotificationManager;

import com.daldelin.hddownloadvideo.newvideodownloader.Service.Downloader_service;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

public class DownloadCompleteTask implements Runnable {

    public final DownloadTask task;

    public DownloadCompleteTask(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Only a non-null failure listener is handled, and it is cast to the service's
        // DownloadCallback; with none, the task is only unregistered.
        FailureListener listener = task.failureListener;
        if (listener != null) {
            Downloader_service.DownloadCallback serviceCallback = (Downloader_service.DownloadCallback) listener;
            for (int i = 0; i < Downloader_service.taskIds.size(); i++) {
                // The row to drop is the one whose stored id equals the callback's task id, found
                // by a linear scan over taskIds.
                if (Downloader_service.taskIds.get(i).intValue() == serviceCallback.task.taskId) {
                    Toast.makeText(serviceCallback.service.getBaseContext(), " Download Complete.", Toast.LENGTH_SHORT).show();
                    if (serviceCallback.service.getApplication() != null) {
                        Downloader_service service = serviceCallback.service;
                        service.firebaseAnalytics = FirebaseAnalytics.getInstance(service.getApplicationContext());
                        Bundle bundle = new Bundle();
                        serviceCallback.service.firebaseAnalytics.logEvent("vd_Downloading_Complete", bundle);
                    }
                    // The same index is removed from all seven lists so every row stays aligned
                    // across them.
                    Downloader_service.downloadingKeys.remove(i);
                    Downloader_service.taskIds.remove(i);
                    Downloader_service.titles.remove(i);
                    Downloader_service.sizes.remove(i);
                    Downloader_service.statuses.remove(i);
                    Downloader_service.percents.remove(i);
                    Downloader_service.pausedFlags.remove(i);
                    BaseAdapter adapter = ProgressFragment.progressAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // A null filePath makes new File throw NullPointerException; this catch prints it and
            // the count update below still runs.
            try {
                // Let the media scanner pick up the finished file
                serviceCallback.service.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        Uri.fromFile(new File(serviceCallback.service.filePath))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The count drops once per completed task even if no row matched, and posting with id
            // 1 replaces the text of the existing notification rather than adding another.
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
        DownloadTask.unregister(task);
    }
}
