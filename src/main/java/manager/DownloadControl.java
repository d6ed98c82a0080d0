package manager;

import app.download.DownloadTask;

// Steers a download by its task id. States: 1 queued, 2 running, 3 paused, 4 completed,
// 5 cancelled, 6 failed, 7 unknown (no such download).
public class DownloadControl {

    public static int getState(Integer id) {
        DownloadTask task = DownloadManager.getInstance().tasks.get(id);
        return task == null ? 7 : task.state;
    }

    public static void pause(Integer id) {
        DownloadTask task = DownloadManager.getInstance().tasks.get(id);
        if (task != null) task.pause();
    }

    public static void resume(Integer id) {
        DownloadTask task = DownloadManager.getInstance().tasks.get(id);
        if (task != null) task.resume();
    }
}
