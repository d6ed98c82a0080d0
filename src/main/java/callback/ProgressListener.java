package callback;

// Told on the callback executor how far a download has come; totalBytes is -1 when unknown.
public interface ProgressListener {
    void onProgress(long bytesDone, long totalBytes);
}
