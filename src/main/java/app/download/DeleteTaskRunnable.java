package app.download;

import java.io.File;

// Deletes the partial file of a stopped download.
public class DeleteTaskRunnable implements Runnable {
    public final int id;
    public final String tempPath;

    public DeleteTaskRunnable(int id, String tempPath) {
        this.id = id;
        this.tempPath = tempPath;
    }

    @Override
    public void run() {
        new File(tempPath).delete();
    }
}
