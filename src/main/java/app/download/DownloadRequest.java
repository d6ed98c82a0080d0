package app.download;

// What to download: the URL, and the folder and name of the file to write.
public class DownloadRequest {
    public String url;
    public String fileName;
    public String folder;

    public DownloadRequest(String url, String folder, String fileName) {
        this.url = url;
        this.folder = folder;
        this.fileName = fileName;
    }
}
