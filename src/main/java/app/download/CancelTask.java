package app.download;

import java.util.Objects;

public class CancelTask implements Runnable {

    public final DownloadTask task;

    public CancelTask(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Objects.requireNonNull(task);
    }
}
