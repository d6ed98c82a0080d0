package app.download;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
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
import notification.NotificationBuilder;
import notification.Notifier;

import com.daldelin.hddownloadvideo.newvideodownloader.Service.Downloader_service;

import java.io.File;
import java.util.concurrent.Future;

public class DownloadTask {

    public int connectTimeout;
    public int readTimeout;
    public int state;
    public String url;
    public String fileName;
    public String folder;
    public ProgressListener progressListener;
    public FailureListener failureListener;
    public FinishListener finishListener;
    public String errorMessage;
    public long startTime;
    public long bytesDone;
    public int retryCount;
    public int taskId;

    public Future future;

    public DownloadTask(DownloadRequest request) {
        Class<DownloadSettings> settingsClass = DownloadSettings.class;
        this.url = request.url;
        this.fileName = request.fileName;
        this.folder = request.folder;
        DownloadSettings settings = DownloadSettings.instance;
        // Unset timeouts default to 20 seconds
        if (settings.connectTimeout == 0) {
            synchronized (settingsClass) {
                if (settings.connectTimeout == 0) {
                    settings.connectTimeout = 20000;
                }
            }
        }
        this.connectTimeout = settings.connectTimeout;
        if (settings.readTimeout == 0) {
            synchronized (settingsClass) {
                if (settings.readTimeout == 0) {
                    settings.readTimeout = 20000;
                }
            }
        }
        this.readTimeout = settings.readTimeout;
        this.errorMessage = null;
    }


    public void onError(final DownloadError error) {
        if (state == 5)
            return;
        state = 6;
        ((ExecutorPools) ExecutorProvider.getInstance().executorSupplier).callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FailureListener listener = failureListener;
                if (listener != null) {
                    final DownloadError errorRef = error;
                    Downloader_service.DownloadCallback serviceCallback = (Downloader_service.DownloadCallback) listener;
                    errorRef.toString();
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) serviceCallback.this$0.getApplication()
                            .getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        for (int i = 0; i < Downloader_service.downloadIds.size(); i++) {
                            if (Downloader_service.downloadIds.get(i).intValue() == serviceCallback.val$a.taskId) {
                                Toast.makeText(serviceCallback.this$0.getApplication(), "Something went wrong ! try again", 0)
                                        .show();
                                String downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                        .toString();
                                String tempName = Downloader_service.downloadFileNames.get(i);
                                new File(downloadsDir + "/DOWNLOADER/" + tempName + ".temp").delete();
                                Downloader_service.downloadTitles.remove(i);
                                Downloader_service.downloadIds.remove(i);
                                Downloader_service.downloadFileNames.remove(i);
                                Downloader_service.downloadProgress.remove(i);
                                Downloader_service.downloadSizes.remove(i);
                                Downloader_service.downloadUrls.remove(i);
                                Downloader_service.downloadItems.remove(i);
                                BaseAdapter adapter = ProgressFragment.adapter;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                Downloader_service.activeDownloads--;
                                Downloader_service service = serviceCallback.this$0;
                                Notifier notifier = service.notificationManager;
                                NotificationBuilder builder = service.getNotificationBuilder();
                                builder.setContentText(Downloader_service.activeDownloads + " file(s) downloading...");
                                notifier.notify(1, builder.build());
                                if (Downloader_service.activeDownloads == 0) {
                                    serviceCallback.this$0.sendBroadcast(new Intent("downloadServcAdapter_").putExtra("CODE", 2));
                                    serviceCallback.this$0.stopSelf();
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < Downloader_service.downloadIds.size(); i++) {
                            if (Downloader_service.downloadIds.get(i).intValue() == serviceCallback.val$a.taskId) {
                                Toast.makeText(serviceCallback.this$0.getApplication(), "Check network", 0).show();
                                Downloader_service.activeDownloads--;
                                Downloader_service service = serviceCallback.this$0;
                                Notifier notifier = service.notificationManager;
                                NotificationBuilder builder = service.getNotificationBuilder();
                                builder.setContentText(Downloader_service.activeDownloads + " file(s) downloading...");
                                notifier.notify(1, builder.build());
                                BaseAdapter adapter = ProgressFragment.adapter;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
                unregister(DownloadTask.this);
            }
        });
    }

    public void cancel() {
        if (state == 5) return;

        ((ExecutorPools) ExecutorProvider.getInstance().executorSupplier).callbackExecutor.execute(new CancelTask(DownloadTask.this));
    }

    public static void unregister(DownloadTask request) {
        request.progressListener = null;
        request.failureListener = null;
        request.finishListener = null;
        DownloadManager.getInstance().requests.remove(Integer.valueOf(request.taskId));
    }

}
