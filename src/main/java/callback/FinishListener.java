package callback;

// Receives the stop of a cancelled download (FinishTask hands it to Downloader_service.FinishCallback).
public interface FinishListener {
}
