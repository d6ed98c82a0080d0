/*
 * Starts and tracks downloads from a foreground service. onCreate posts notification 1. Each
 * onStartCommand with a new key builds a DownloadTask, makes one DownloadCallback its failure and
 * progress listener, and starts it. It then appends one entry to every static row list, refreshes
 * the notification and broadcasts CODE 2. Progress events find their row by task id, update the
 * percent and size, and broadcast CODE 1. The row lists must always change together, since a row
 * sits at the same index in each of them.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import app.download.DownloadRequest;
import app.download.DownloadTask;
import app.ui2.AppUtils;
import callback.FailureListener;
import callback.FinishListener;
import callback.ProgressListener;

// Runs the downloads started with the extras "key" (the URL) and "videoName" (optional), one
// engine DownloadTask each, into AppUtils.downloadDir. The static lists hold one row per download,
// index by index, for the Progress tab (DownloadProgressAdapter).
public class Downloader_service extends Service {

    /**
     * The id returned by DownloadTask.start(); DownloadCallback finds a row with indexOf on this
     * list.
     */
    public static ArrayList<Integer> taskIds = new ArrayList<>();
    // the file name, shown as the row's title
    public static ArrayList<String> titles = new ArrayList<>();
    // the key (URL) of each row: the keys being downloaded
    public static ArrayList<String> downloadingKeys = new ArrayList<>();
    /**
     * Text with the done and total sizes; empty until the first progress event.
     */
    public static ArrayList<String> sizes = new ArrayList<>();
    /**
     * From 0 to 100, or 0 while the total size is unknown.
     */
    public static ArrayList<Integer> percents = new ArrayList<>();
    /**
     * Starts as RUNNING, one of the StatusText names.
     */
    public static ArrayList<String> statuses = new ArrayList<>();
    // paused by the user (not by the download limit)
    public static ArrayList<Boolean> pausedFlags = new ArrayList<>();
    public static int runningCount;
    // downloads not yet finished, failed or stopped
    public static int activeDownloads;

    public FirebaseAnalytics firebaseAnalytics;
    // the file DownloadCompleteTask hands to the media scanner
    public String filePath;
    /**
     * Set in onCreate; used to repost notification 1, the foreground one, with a new count.
     */
    public NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    // The engine's listeners for one download.
    public static class DownloadCallback implements FailureListener, ProgressListener {
        public final Downloader_service service;
        public final DownloadTask task;

        public DownloadCallback(Downloader_service service, DownloadTask task) {
            this.service = service;
            this.task = task;
        }

        @Override
        public void onProgress(long bytesDone, long totalBytes) {
            // A task id with no row gives -1, and the event is dropped.
            int row = taskIds.indexOf(task.taskId);
            if (row < 0) return;
            // The multiplication is done in long before dividing, so large files do not overflow:
            // 2,500,000 of 10,000,000 bytes gives 25. A total of 0 or less counts as unknown and
            // shows 0.
            percents.set(row, totalBytes > 0 ? (int) (bytesDone * 100 / totalBytes) : 0);
            sizes.set(row, AppUtils.formatFileSize(bytesDone) + " / " + AppUtils.formatFileSize(totalBytes));
            // CODE 1 marks a progress change; CODE 2 marks a new row.
            service.sendBroadcast(new Intent("downloadServcAdapter_").putExtra("CODE", 1));
        }
    }

    public static class FinishCallback implements FinishListener {
        public final Downloader_service service;

        public FinishCallback(Downloader_service service) {
            this.service = service;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The service goes to the foreground as soon as it is created, with id 1, the same id
        // onStartCommand reuses to update the text.
        startForeground(1, getNotificationBuilder().build());
    }

    /**
     * The builder is built once and reused, so each later setContentText changes this one shared
     * builder.
     */
    public NotificationCompat.Builder getNotificationBuilder() {
        if (notificationBuilder == null) {
            Intent open = new Intent(this, MainActivity.class).putExtra("notification", true);
            notificationBuilder = new NotificationCompat.Builder(this, "downloadServiceID");
            notificationBuilder.setSmallIcon(R.drawable.ic_download_2x)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(activeDownloads + " file(s) downloading...")
                    .setOnlyAlertOnce(true)
                    .setContentIntent(PendingIntent.getActivity(this, 0, open,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return notificationBuilder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String key = intent == null ? null : intent.getStringExtra("key");
        // A URL that already has a row starts nothing. A null intent or a missing key also goes to
        // the else branch.
        if (key != null && !downloadingKeys.contains(key)) {
            String name = intent.getStringExtra("videoName");
            // Without videoName, the file is named from the URL: a path ending in /v/clip.v2.mp4
            // gives clip.v2.mp4, cut at its last dot to clip.v2. A name whose only dot is its
            // first character, such as .mp4, is kept whole.
            if (name == null) {
                // the last part of the URL's path, without its extension
                name = Uri.parse(key).getLastPathSegment();
                // A URL with no path segment, such as a bare host, falls back to a time-stamped
                // name.
                if (name == null || name.isEmpty()) name = "video" + System.currentTimeMillis();
                if (name.lastIndexOf('.') > 0) name = name.substring(0, name.lastIndexOf('.'));
            }
            // .mp4 is appended in every case, also to a given videoName.
            String fileName = name + ".mp4";
            DownloadTask task = new DownloadTask(new DownloadRequest(key, AppUtils.downloadDirPath, fileName));
            DownloadCallback callback = new DownloadCallback(this, task);
            // The listeners are set before start(), so they are in place once the task runs.
            task.failureListener = callback;
            task.progressListener = callback;
            task.finishListener = new FinishCallback(this);
            // Each list gets exactly one entry here, which keeps them the same length, so index i
            // is one download in all of them.
            taskIds.add(task.start());
            titles.add(fileName);
            downloadingKeys.add(key);
            sizes.add("");
            percents.add(0);
            statuses.add("RUNNING");
            pausedFlags.add(Boolean.FALSE);
            activeDownloads++;
            notificationManager.notify(1, getNotificationBuilder()
                    .setContentText(activeDownloads + " file(s) downloading...").build());
            sendBroadcast(new Intent("downloadServcAdapter_").putExtra("CODE", 2));
        } else if (activeDownloads == 0) {
            // Only a call that started nothing reaches this branch. The service stops when no
            // download is active and otherwise stays for the ones running.
            stopSelf();
        }
        // If the process is killed, the system does not recreate the service.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
