/*
 * A process-wide registry. add hands out ids 1, 2, 3 and on from an AtomicInteger, so concurrent
 * adds get distinct ids, and stores each task under its id in a concurrent map that
 * DownloadControl reads.
 */
package manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.download.DownloadTask;

// The downloads in progress (started, running or paused), by task id.
public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();

    public final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();
    private final AtomicInteger lastId = new AtomicInteger();

    public static DownloadManager getInstance() {
        return instance;
    }

    public int add(DownloadTask task) {
        int id = lastId.incrementAndGet();
        tasks.put(id, task);
        return id;
    }
}
