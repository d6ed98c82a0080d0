package app.downloader;

/** Events of one DownloadTask; DownloadSession delivers them on the main thread. */
public interface DownloadListener {

    void onStarted(int id, long total);

    void onProgress(int id, long done, long total);

    /** The task was cancelled before it completed; its partial file is gone. */
    void onPaused(int id);

    void onFailed(int id, int code, String message);

    void onCompleted(int id, String path);
}
