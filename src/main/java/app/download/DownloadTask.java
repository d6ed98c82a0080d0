/*
 * Downloads one URL into a folder on the download executor, with the state changed by start,
 * pause, resume and cancel and polled by the download loop. Bytes go to a .temp file that a later
 * run continues with an HTTP Range request, and only a finished transfer renames it to the target
 * name. Progress, completion, failure and cancellation are handed to the callback executor, where
 * the completion and error paths update the shared lists and counter of Downloader_service and
 * then unregister the task. The state field holds 2 after start or resume, 3 after pause, 4 after
 * a finished transfer, 5 after cancel and 6 after an error.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.BaseAdapter;
import android.widget.Toast;

import callback.DownloadError;
import callback.FailureListener;
import callback.FinishListener;
import callback.ProgressListener;
import manager.DownloadManager;
import manager.DownloadSettings;
import app.download.ui.ProgressFragment;
import executor.ExecutorPools;
import executor.ExecutorProvider;
import androidx.core.app.NotificationCompat;
import android.app.NotificationManager;

import com.daldelin.hddownloadvideo.newvideodownloader.Service.Downloader_service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Future;

import app.ui2.AppUtils;

public class DownloadTask {

    public int connectTimeout;
    public int readTimeout;
    /**
     * pause, resume, keepRunning and the end of run read and write this under this object's lock,
     * and keepRunning reads it before every read of the stream.
     */
    public int state;
    public String url;
    public String fileName;
    public String folder;
    public ProgressListener progressListener;
    public FailureListener failureListener;
    public FinishListener finishListener;
    public String errorMessage;
    public long startTime;
    /**
     * Starts at the resume offset rather than zero, so progress includes the bytes already in the
     * temp file.
     */
    public long bytesDone;
    public int retryCount;
    public int taskId;

    /**
     * Handle of the latest submitted run; cancel interrupts it with future.cancel(true).
     */
    public Future future;
    // true while a thread is inside run(); guarded by this
    private boolean running;

    public DownloadTask(DownloadRequest request) {
        this.url = request.url;
        this.fileName = request.fileName;
        this.folder = request.folder;
        DownloadSettings settings = DownloadSettings.instance;
        // Unset timeouts default to 20 seconds
        if (settings.connectTimeout == 0) {
            // Zero means unset; the recheck under the class lock keeps concurrent constructors
            // from both writing the shared settings.
            synchronized (DownloadSettings.class) {
                if (settings.connectTimeout == 0) {
                    settings.connectTimeout = 20000;
                }
            }
        }
        // Copied into the task, so a later change to the settings only affects tasks built after
        // it.
        this.connectTimeout = settings.connectTimeout;
        if (settings.readTimeout == 0) {
            synchronized (DownloadSettings.class) {
                if (settings.readTimeout == 0) {
                    settings.readTimeout = 20000;
                }
            }
        }
        this.readTimeout = settings.readTimeout;
        this.errorMessage = null;
    }


    /**
     * Records a failure unless cancel already set state 5, then does the toast and service
     * bookkeeping on the callback executor.
     */
    public void onError(final DownloadError error) {
        if (state == 5)
            return;
        state = 6;
        ExecutorProvider.getInstance().executorPools.callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FailureListener listener = failureListener;
                if (listener != null) {
                    Downloader_service.DownloadCallback serviceCallback = (Downloader_service.DownloadCallback) listener;
                    // With a connected network the error is shown as a general failure and the
                    // temp file named after the row's title is deleted; offline, the row is
                    // dropped but no temp file is deleted.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) serviceCallback.service.getApplication()
                            .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        // Both branches remove the matching index from all seven service lists
                        // together and lower activeDownloads, stopping the service when it reaches
                        // zero.
                        for (int i = 0; i < Downloader_service.taskIds.size(); i++) {
                            if (Downloader_service.taskIds.get(i).intValue() == serviceCallback.task.taskId) {
                                Toast.makeText(serviceCallback.service.getApplication(), "Something went wrong ! try again", Toast.LENGTH_SHORT)
                                        .show();
                                String tempName = Downloader_service.titles.get(i);
                                new File(AppUtils.downloadDir, tempName + ".temp").delete();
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
                    } else {
                        for (int i = 0; i < Downloader_service.taskIds.size(); i++) {
                            if (Downloader_service.taskIds.get(i).intValue() == serviceCallback.task.taskId) {
                                Toast.makeText(serviceCallback.service.getApplication(), "Check network", Toast.LENGTH_SHORT).show();
                                Downloader_service.downloadingKeys.remove(i);
                                Downloader_service.taskIds.remove(i);
                                Downloader_service.titles.remove(i);
                                Downloader_service.sizes.remove(i);
                                Downloader_service.statuses.remove(i);
                                Downloader_service.percents.remove(i);
                                Downloader_service.pausedFlags.remove(i);
                                Downloader_service.activeDownloads--;
                                Downloader_service service = serviceCallback.service;
                                NotificationManager notifier = service.notificationManager;
                                NotificationCompat.Builder builder = service.getNotificationBuilder();
                                builder.setContentText(Downloader_service.activeDownloads + " file(s) downloading...");
                                notifier.notify(1, builder.build());
                                BaseAdapter adapter = ProgressFragment.progressAdapter;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                if (Downloader_service.activeDownloads == 0) {
                                    serviceCallback.service.sendBroadcast(new Intent("downloadServcAdapter_").putExtra("CODE", 2));
                                    serviceCallback.service.stopSelf();
                                }
                            }
                        }
                    }
                }
                // Runs even with no listener, so the task leaves the manager after every reported
                // error.
                unregister(DownloadTask.this);
            }
        });
    }

    /**
     * A repeat call returns here. Setting state 5 first makes keepRunning end the loop and makes
     * run's catch ignore an IOException the interrupt may cause.
     */
    public void cancel() {
        if (state == 5) return;
        state = 5;
        if (future != null) future.cancel(true);
        // The temp file is removed on the background executor and the task leaves the manager at
        // once; CancelTask then counts it off the service through FinishTask.
        pools().backgroundExecutor.execute(new DeleteTaskRunnable(taskId, TaskUtils.getTempPath(folder, fileName)));
        DownloadManager.getInstance().tasks.remove(Integer.valueOf(taskId));

        ExecutorProvider.getInstance().executorPools.callbackExecutor.execute(new CancelTask(DownloadTask.this));
    }

    private static ExecutorPools pools() {
        return ExecutorProvider.getInstance().executorPools;
    }

    // Registers the download and starts it; returns its id.
    public int start() {
        state = 2;
        startTime = System.currentTimeMillis();
        taskId = DownloadManager.getInstance().add(this);
        // running is set under the lock before submitting, so a resume that follows sees a live
        // thread and does not submit a second run.
        synchronized (this) {
            running = true;
            future = pools().downloadExecutor.submit(this::run);
        }
        return taskId;
    }

    /**
     * Only a running task pauses; the download thread sees the change at its next keepRunning
     * check and leaves, keeping the temp file.
     */
    public synchronized void pause() {
        if (state == 2) state = 3;
    }

    // Goes on from the bytes already in the temp file.
    public synchronized void resume() {
        if (state != 3) return;
        state = 2;
        // A thread that has not yet reached keepRunning finds state 2 again and carries on, so a
        // new run is submitted only after the old one has cleared running and left the loop.
        if (!running) {
            running = true;
            future = pools().downloadExecutor.submit(this::run);
        }
    }

    // false, and the thread leaves run(), once the download is paused or cancelled
    private synchronized boolean keepRunning() {
        // Clearing running in the same locked step as the state check lets resume tell whether a
        // thread is still inside the loop.
        if (state == 2) return true;
        running = false;
        return false;
    }

    // GET the URL into <folder>/<fileName>.temp (with a Range header after the bytes already there),
    // then rename it to <folder>/<fileName> and deliver DownloadCompleteTask on the callback executor.
    public void run() {
        File temp = new File(TaskUtils.getTempPath(folder, fileName));
        HttpURLConnection connection = null;
        try {
            temp.getParentFile().mkdirs();
            // File.length returns 0 for a missing file, so a fresh download sends no Range header.
            long offset = temp.length();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            if (offset > 0) connection.setRequestProperty("Range", "bytes=" + offset + "-");
            int code = connection.getResponseCode();
            if (code >= 400) throw new IOException("HTTP " + code + " for " + url);
            // Any answer other than 206 Partial Content carries the whole body, so offset drops to
            // 0 and the stream below truncates the temp file instead of appending.
            if (code != HttpURLConnection.HTTP_PARTIAL) offset = 0;
            long length = connection.getContentLengthLong();
            // Example: 1,000 bytes on disk and a 206 with Content-Length 3,000 give total 4,000;
            // an unknown length (-1) keeps total at -1 and progress at 0 percent.
            final long total = length < 0 ? -1 : offset + length;
            bytesDone = offset;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp, offset > 0)) {
                byte[] buffer = new byte[8192];
                int lastPercent = -1;
                while (keepRunning()) {
                    int n = in.read(buffer);
                    if (n == -1) break;
                    out.write(buffer, 0, n);
                    bytesDone += n;
                    // Continuing that example, bytesDone 2,000 gives 2,000 * 100 / 4,000 = 50; a
                    // callback is queued only when the whole percent changes, so a known length
                    // posts at most 101 and an unknown one posts a single 0.
                    int percent = total > 0 ? (int) (bytesDone * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // done is copied because bytesDone keeps changing while the callback waits
                        // to run.
                        final long done = bytesDone;
                        pools().callbackExecutor.execute(() -> {
                            if (progressListener != null) progressListener.onProgress(done, total);
                        });
                    }
                }
            }
            // A loop left because of pause or cancel returns here with the temp file intact; only
            // state 2 marks the download finished.
            synchronized (this) {
                if (state != 2) return;
                running = false;
                state = 4;
            }
            final File target = new File(folder, fileName);
            // Any old file with the target name is removed so the rename can take its place; a
            // failed rename goes to the catch and then onError.
            target.delete();
            if (!temp.renameTo(target)) throw new IOException("cannot rename " + temp);
            pools().callbackExecutor.execute(() -> {
                // Stores the final path on the service first, because DownloadCompleteTask passes
                // filePath to the media scanner.
                if (failureListener != null) ((Downloader_service.DownloadCallback) failureListener).service.filePath = target.getPath();
                new DownloadCompleteTask(this).run();
            });
        } catch (IOException e) {
            synchronized (this) {
                running = false;
                // An IOException caused by pause or cancel, such as one from interrupting the
                // read, is not reported; a paused task keeps its temp file for resume.
                if (state == 3 || state == 5) return;
            }
            onError(new DownloadError(e.toString()));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Clearing the listeners makes later callbacks that read them, such as DownloadCompleteTask,
     * onError's bookkeeping and FinishTask, skip their service work for this task.
     */
    public static void unregister(DownloadTask task) {
        task.progressListener = null;
        task.failureListener = null;
        task.finishListener = null;
        DownloadManager.getInstance().tasks.remove(Integer.valueOf(task.taskId));
    }

}
