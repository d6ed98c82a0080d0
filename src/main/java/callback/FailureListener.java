package callback;

// Receives the end of a download (failure or success). DownloadTask and DownloadCompleteTask hand it
// to the service's Downloader_service.DownloadCallback.
public interface FailureListener {
}
