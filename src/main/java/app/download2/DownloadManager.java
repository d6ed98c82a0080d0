package app.download2;

import android.content.Context;

import app.util.StringFactory;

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
    final public static ExecutorService executor;
    public static final List<DownloadInfo> pendingTasks;
    public static final ConcurrentHashMap<String, DownloadInfo> tasksById;
    public static final ConcurrentHashMap<String, DownloadInfo> tasksByUrl;

    public DownloadManager(Context context) {
        this.context = context;
    }

    static {

        int cpuCount = Runtime.getRuntime().availableProcessors();
        int keepAliveTime = 3;

        LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(56);
        tasksById = new ConcurrentHashMap<>();
        ThreadFactory threadFactory = new ThreadFactory() {
            public final AtomicInteger threadCounter = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                StringBuilder sb = StringFactory.create("DLTask #");

                String name = sb.append(threadCounter.getAndIncrement()).toString();

                return new Thread(runnable, name);
            }
        };

        pendingTasks = Collections.synchronizedList(new ArrayList<DownloadInfo>());
        tasksByUrl = new ConcurrentHashMap<>();
        executor = new ThreadPoolExecutor(cpuCount + 1, cpuCount * 2 + 1, (long) keepAliveTime, TimeUnit.SECONDS, taskQueue, threadFactory);

    }
}
