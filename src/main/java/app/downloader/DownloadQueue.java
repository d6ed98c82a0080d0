package app.downloader;

import java.util.ArrayList;
import java.util.Collection;

/** The tasks of a DownloadSession not yet finished; callers lock on {@code tasks}. */
public class DownloadQueue {

    public final Collection<DownloadTask> tasks = new ArrayList<>();

    public void add(DownloadTask task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    public void remove(DownloadTask task) {
        synchronized (tasks) {
            tasks.remove(task);
        }
    }
}
