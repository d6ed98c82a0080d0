/*
 * Keeps one shared manager and a process-wide thread pool that runs a DownloadTask for each start
 * call. start reuses the DownloadInfo already registered for a URL, records it in pendingTasks and
 * queues the task. The static maps and list are shared by every caller and are thread-safe
 * collections.
 */
package app.download2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadManager {
    public static DownloadManager instance;
    public Context context;
    public static final ExecutorService executor;
    public static final List<DownloadInfo> pendingTasks;
    public static final ConcurrentHashMap<String, DownloadInfo> tasksById;
    public static final ConcurrentHashMap<String, DownloadInfo> tasksByUrl;

    public DownloadManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call uses its context; later calls return the same instance whatever is
     * passed. The application context is kept, so the singleton holds no Activity or Service.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    // Reads the download headers of the URL (size, type, file name) on the executor.
    public void start(String url) {
        DownloadInfo info = tasksByUrl.get(url);
        if (info == null) {
            // A second start for the same URL reuses this object, so both tasks write into one
            // DownloadInfo.
            info = new DownloadInfo(url);
            tasksByUrl.put(url, info);
        }
        // Added on every call, even when the URL was already known.
        pendingTasks.add(info);
        executor.execute(new DownloadTask(context, info));
    }

    static {

        int cpuCount = Runtime.getRuntime().availableProcessors();
        int keepAliveTime = 3;

        // Bounded at 56: ThreadPoolExecutor adds threads above the core size only once this queue
        // is full, and rejects work when both are exhausted.
        LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(56);
        tasksById = new ConcurrentHashMap<>();
        ThreadFactory threadFactory = new ThreadFactory() {
            public final AtomicInteger threadCounter = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                StringBuilder sb = new StringBuilder("DLTask #");

                // Threads are named DLTask #1, #2 and so on, in creation order.
                String name = sb.append(threadCounter.getAndIncrement()).toString();

                return new Thread(runnable, name);
            }
        };

        pendingTasks = Collections.synchronizedList(new ArrayList<DownloadInfo>());
        tasksByUrl = new ConcurrentHashMap<>();
        // With 4 processors this gives 5 core threads and at most 9 in total; threads above the
        // core count stop after 3 idle seconds.
        executor = new ThreadPoolExecutor(cpuCount + 1, cpuCount * 2 + 1, keepAliveTime, TimeUnit.SECONDS, taskQueue, threadFactory);

    }
}
