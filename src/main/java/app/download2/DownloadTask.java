package app.download2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class DownloadTask implements Runnable {
    public final DownloadInfo currentTask;

    public DownloadTask(Context context, DownloadInfo task) {
        this.currentTask = task;
        if (!currentTask.persisted) {

            TaggedValue instance = TaggedValue.getInstance(context);
            synchronized (instance) {
                ((DownloadStore) instance.first).insert(currentTask);
            }
        }
    }

    public final void addRequestHeaders(HttpURLConnection headers) {
        for (HttpHeader hh : currentTask.headers) {
            headers.addRequestProperty(hh.name, hh.value);
        }
    }

    public final void readResponseHeaders(HttpURLConnection headers) {
        currentTask.contentDisposition = headers.getHeaderField("Content-Disposition");
        currentTask.contentLocation = headers.getHeaderField("Content-Location");
        DownloadInfo task = currentTask;
        String mimeType = headers.getContentType();
        String userAgent = UserAgent.USER_AGENT;
        if (mimeType == null) {
            mimeType = null;
        } else {
            mimeType = mimeType.trim().toLowerCase();
            int pos = mimeType.indexOf(';');
            if (pos != -1) {
                mimeType = mimeType.substring(0, pos);
            }
        }
        task.mimeType = mimeType;
        String transferEncoding = headers.getHeaderField("Transfer-Encoding");
        if (TextUtils.isEmpty(transferEncoding)) {
            try {
                String len = headers.getHeaderField("Content-Length");
                currentTask.contentLength = Long.parseLong(len);
            } catch (NumberFormatException e) {
                currentTask.contentLength = -1;
            }
        } else {
            currentTask.contentLength = -1;
        }
        if (currentTask.contentLength == -1
                && (TextUtils.isEmpty(transferEncoding) || !transferEncoding.equalsIgnoreCase("chunked"))) {
            throw new RuntimeException("Can not obtain size of download file.");
        }
        if (TextUtils.isEmpty(currentTask.fileName)) {
            int pos;
            String filename = null;
            String url = currentTask.url;
            String contentDisposition = currentTask.contentDisposition;
            String contentLocation = currentTask.contentLocation;

            if (contentDisposition != null) {
                pos = contentDisposition.indexOf("=");
                String file;
                if (pos > 0) {
                    file = contentDisposition.substring(pos + 1);
                    // the value ends at the next parameter; a quoted one loses its quotes
                    if (file.indexOf(';') >= 0) file = file.substring(0, file.indexOf(';'));
                    file = file.trim();
                    if (file.length() > 1 && file.startsWith("\"") && file.endsWith("\"")) file = file.substring(1, file.length() - 1);
                } else {
                    file = null;
                }
                if (file != null) {
                    pos = file.lastIndexOf('/') + 1;
                    if (pos > 0) {
                        file = file.substring(pos);
                    }
                }
                filename = file;
            }
            if (filename == null && contentLocation != null) {
                String decodedContentLocation = Uri.decode(contentLocation);
                if (decodedContentLocation != null) {
                    if (!(decodedContentLocation.endsWith("/") || decodedContentLocation.indexOf(63) >= 0)) {
                        pos = decodedContentLocation.lastIndexOf('/') + 1;
                        if (pos > 0) {
                            filename = decodedContentLocation.substring(pos);
                        } else {
                            filename = decodedContentLocation;
                        }
                    }
                }
            }
            if (filename == null) {
                String decodedUrl = Uri.decode(url);
                if (decodedUrl != null) {
                    if (!(decodedUrl.endsWith("/") || decodedUrl.indexOf(63) >= 0)) {
                        pos = decodedUrl.lastIndexOf('/') + 1;
                        if (pos > 0) {
                            filename = decodedUrl.substring(pos);
                        }
                    }
                }
            }
            if (filename == null) {
                filename = UUID.randomUUID().toString();
            }
            // Replace each run of characters not allowed in file names by a single '_'.
            StringBuilder cleanFileName = new StringBuilder();
            boolean lastCharUnderscore = false;
            int filenameLength = filename.length();
            for (int i = 0; i < filenameLength; i++) {
                char c = filename.charAt(i);
                if (c <= '\u001f'
                        || c == '\"'
                        || c == '*'
                        || c == '/'
                        || c == ':'
                        || c == '<'
                        || c == '>'
                        || c == '?'
                        || c == '\\'
                        || c == '|'
                        || c == '\u007f') {
                    if (!lastCharUnderscore) {
                        cleanFileName.append('_');
                        lastCharUnderscore = true;
                    }
                } else {
                    cleanFileName.append(c);
                    lastCharUnderscore = false;
                }
            }
            currentTask.fileName = cleanFileName.toString();
        }
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(10);
        currentTask.getClass();

        HttpURLConnection tcon = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(currentTask.url).openConnection();
            tcon = connection;
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            addRequestHeaders(connection);
            int responseCode = connection.getResponseCode();
            if (responseCode == 206 || responseCode == 200) {
                readResponseHeaders(connection);
                connection.disconnect();
                return;
            }
            DownloadInfo task = currentTask;
            if (task.hasListener) {

                task.listener.onError(responseCode, connection.getResponseMessage());
            }
            connection.disconnect();
        } catch (Exception e) {
            if (tcon != null) {
                tcon.disconnect();
            }
            if (currentTask.hasListener) {
                currentTask.listener.onError(-1, e.toString());
            }
        } catch (Throwable e) {
            if (tcon != null) {
                tcon.disconnect();
            }
            throw e;
        }
    }
}
