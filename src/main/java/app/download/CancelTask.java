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
        // a cancelled download is over: the service counts it off like a stopped one
        new FinishTask(task).run();
    }
}
