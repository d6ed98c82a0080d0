/*
 * Each enqueued DownloadTask gets an id from a process-wide counter, joins the queue, runs
 * download on the pool, and leaves the queue however it ends. download loops until the task
 * completes, fails or is cancelled. Each pass opens the URL through HttpConnectionFactory, streams
 * the body into the .part file and checks the byte count before renaming. IOExceptions are split
 * into connection errors and file errors, each with its own retry budget from the task, and every
 * listener call goes through one main-thread Handler.
 */
package app.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads its tasks over HTTP on a pool of threads, into "&lt;destination&gt;.part" first and then
 * renamed, so that only a complete file ever stands at the destination. Listeners hear on the main thread.
 */
public class DownloadSession {

    /**
     * Static, so ids stay unique across all sessions in the process, starting at 1.
     */
    private static final AtomicInteger nextId = new AtomicInteger(1);

    public final DownloadQueue queue = new DownloadQueue();
    public final Context context;
    public final HttpConnectionFactory connectionFactory;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    DownloadSession(Builder builder) {
        context = builder.context;
        connectionFactory = builder.connectionFactory != null
                ? builder.connectionFactory : new HttpConnectionFactory(new OkHttpClient());
        // At least one thread, so setConcurrentDownloads(0) still gives one. Core and maximum
        // sizes are equal and the queue is unbounded, so extra tasks wait instead of spawning
        // threads.
        int threads = Math.max(1, builder.concurrentDownloads);
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Idle threads end after 30 seconds, so a session with no work holds no threads.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    /** Queues the task and returns its id. */
    public int enqueue(DownloadTask task) {
        // The id is set before execute, so the returned value matches every listener call for the
        // task.
        task.id = nextId.getAndIncrement();
        queue.add(task);
        executor.execute(() -> {
            try {
                download(task);
            } finally {
                // finally removes the task even when download throws an unchecked exception.
                queue.remove(task);
            }
        });
        return task.id;
    }

    private void download(DownloadTask task) {
        File destination = new File(task.destinationPath);
        File part = new File(task.destinationPath + ".part");
        int connectionErrors = 0;
        int fileErrors = 0;
        // Each pass is one attempt. cancelled is volatile, so a flag set on another thread is seen
        // here.
        while (!task.cancelled) {
            boolean fileError = false;
            try (Response response = connectionFactory.open(task.uri, task.timeoutMillis, task.maxRedirects)) {
                // A non-2xx answer is final and not retried; its status code and message go to
                // onFailed.
                if (!response.isSuccessful()) {
                    fail(task, part, response.code(), response.message());
                    return;
                }
                ResponseBody body = response.body();
                // contentLength is -1 when the server gives no length; the length check after the
                // copy is then skipped.
                long total = body.contentLength();
                post(() -> task.listener.onStarted(task.id, total));
                File parent = destination.getAbsoluteFile().getParentFile();
                if (parent != null) parent.mkdirs();
                long done = 0;
                long lastReport = System.currentTimeMillis();
                // fileError records which side failed. It is false only around read, so an
                // IOException from read counts as a connection error, while one from opening or
                // writing the part file counts as a file error.
                fileError = true;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[16384];
                    while (true) {
                        fileError = false;
                        int n = in.read(buffer);
                        if (n < 0) break;
                        // A cancel stops the copy before the next write; the bytes just read are
                        // dropped.
                        if (task.cancelled) break;
                        fileError = true;
                        out.write(buffer, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        // Progress is throttled: with intervalMillis 1000, at most one update is
                        // posted per second. sofar copies done into an effectively final local for
                        // the lambda.
                        if (now - lastReport >= task.intervalMillis) {
                            lastReport = now;
                            long sofar = done;
                            post(() -> task.listener.onProgress(task.id, sofar, total));
                        }
                    }
                }
                if (task.cancelled) break;
                // A short body, such as 900 of 1000 bytes, is thrown as an IOException with
                // fileError false, so it uses the connection budget. The next pass rewrites the
                // part file from byte 0.
                if (total >= 0 && done != total) {
                    throw new IOException("Connection closed after " + done + " of " + total + " bytes");
                }
                fileError = true;
                // An existing destination is deleted first, because renameTo may not replace it;
                // either step failing counts as a file error.
                if (destination.exists() && !destination.delete() || !part.renameTo(destination)) {
                    throw new IOException("Can not write " + destination);
                }
                long size = done;
                post(() -> {
                    // A last onProgress with done equal to total, so listeners reach 100% even
                    // when the final update was throttled or the length was unknown.
                    task.listener.onProgress(task.id, size, size);
                    task.listener.onCompleted(task.id, destination.getAbsolutePath());
                });
                return;
            } catch (IOException e) {
                // The post-increment compares the count before this error, so fileRetries 2 allows
                // three attempts that end in file errors. The two counters are kept apart.
                boolean retry = fileError ? fileErrors++ < task.fileRetries : connectionErrors++ < task.connectionRetries;
                if (!retry) {
                    // String.valueOf turns a null exception message into "null" instead of passing
                    // null.
                    fail(task, part, -1, String.valueOf(e.getMessage()));
                    return;
                }
            }
        }
        // Reached only after a cancel: the partial file is removed before onPaused is posted.
        part.delete();
        post(() -> task.listener.onPaused(task.id));
    }

    private void fail(DownloadTask task, File part, int code, String message) {
        part.delete();
        post(() -> task.listener.onFailed(task.id, code, message));
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static class Builder {
        Context context;
        HttpConnectionFactory connectionFactory;
        /**
         * Three downloads run at once unless set otherwise.
         */
        int concurrentDownloads = 3;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setConnectionFactory(HttpConnectionFactory connectionFactory) {
            this.connectionFactory = connectionFactory;
            return this;
        }

        public Builder setConcurrentDownloads(int concurrentDownloads) {
            this.concurrentDownloads = concurrentDownloads;
            return this;
        }

        public DownloadSession build() {
            return new DownloadSession(this);
        }
    }
}
