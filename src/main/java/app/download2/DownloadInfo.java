package app.download2;

import java.util.ArrayList;
import java.util.List;

/** What DownloadTask learns of one URL: the request headers it sends and the response headers it reads. */
public class DownloadInfo {

    public final String url;
    public boolean persisted;
    public final List<HttpHeader> headers = new ArrayList<>();
    public String contentDisposition;
    public String contentLocation;
    public String mimeType;
    public String fileName;
    public long contentLength = -1;
    public boolean hasListener;
    public ErrorListener listener;

    public DownloadInfo(String url) {
        this.url = url;
        headers.add(new HttpHeader("User-Agent", UserAgent.USER_AGENT));
        // asks for a partial answer (206), the sign that the server can resume the file
        headers.add(new HttpHeader("Range", "bytes=0-"));
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }
}
