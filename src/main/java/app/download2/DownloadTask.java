/*
 * Probes a download URL with one HTTP request and fills its DownloadInfo from the response
 * headers. The constructor stores the info through the shared DownloadStore unless it is already
 * persisted. run, on an executor thread, opens the connection, adds the info's headers, and for a
 * 200 or 206 reply calls readResponseHeaders to set the MIME type, the content length and, when
 * none is set, a sanitized file name. Failures reach the info's listener, if it has one, as an
 * error code and a message.
 */
package app.download2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

public class DownloadTask implements Runnable {
    public final DownloadInfo info;

    public DownloadTask(Context context, DownloadInfo info) {
        this.info = info;
        // Inserts are serialized on the TaggedValue singleton, whose first value is the store.
        if (!info.persisted) {

            TaggedValue instance = TaggedValue.getInstance(context);
            synchronized (instance) {
                ((DownloadStore) instance.first).insert(info);
            }
        }
    }

    public final void addRequestHeaders(HttpURLConnection connection) {
        for (HttpHeader header : info.headers) {
            connection.addRequestProperty(header.name, header.value);
        }
    }

    public final void readResponseHeaders(HttpURLConnection connection) {
        info.contentDisposition = connection.getHeaderField("Content-Disposition");
        info.contentLocation = connection.getHeaderField("Content-Location");
        String mimeType = connection.getContentType();
        if (mimeType != null) {
            // Parameters are dropped: text/HTML; charset=UTF-8 becomes text/html.
            mimeType = mimeType.trim().toLowerCase();
            int pos = mimeType.indexOf(';');
            if (pos != -1) {
                mimeType = mimeType.substring(0, pos);
            }
        }
        info.mimeType = mimeType;
        String transferEncoding = connection.getHeaderField("Transfer-Encoding");
        // Content-Length is used only when no Transfer-Encoding is sent; a missing or non-numeric
        // value makes Long.parseLong throw and gives -1.
        if (TextUtils.isEmpty(transferEncoding)) {
            try {
                String length = connection.getHeaderField("Content-Length");
                info.contentLength = Long.parseLong(length);
            } catch (NumberFormatException e) {
                info.contentLength = -1;
            }
        } else {
            info.contentLength = -1;
        }
        // An unknown size is accepted only for chunked replies; Transfer-Encoding gzip, for
        // example, leaves -1 and throws, which run reports as error -1.
        if (info.contentLength == -1
                && (TextUtils.isEmpty(transferEncoding) || !transferEncoding.equalsIgnoreCase("chunked"))) {
            throw new RuntimeException("Can not obtain size of download file.");
        }
        // A name is derived only when none was set, trying Content-Disposition, then
        // Content-Location, then the URL, then a random UUID.
        if (TextUtils.isEmpty(info.fileName)) {
            int pos;
            String filename = null;
            String url = info.url;
            String contentDisposition = info.contentDisposition;
            String contentLocation = info.contentLocation;

            if (contentDisposition != null) {
                pos = contentDisposition.indexOf("=");
                String file;
                // Everything after the first '=' is taken, so attachment; filename="a/b.zip"
                // yields a/b.zip here and b.zip after the path cut below; without '=' the header
                // gives no name.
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
                    // Locations ending in '/' or holding a query are skipped; one without any '/'
                    // is used whole.
                    if (!(decodedContentLocation.endsWith("/") || decodedContentLocation.indexOf('?') >= 0)) {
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
                    // Same rule as for Content-Location, except that a URL without '/' gives no
                    // name.
                    if (!(decodedUrl.endsWith("/") || decodedUrl.indexOf('?') >= 0)) {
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
            // Example: a<>b:c becomes a_b_c; control characters and DEL are replaced too.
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
            info.fileName = cleanFileName.toString();
        }
    }

    @Override
    public void run() {
        // Background priority for the pool thread running this probe.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        HttpURLConnection opened = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
            // Kept outside the inner scope so both catch blocks can disconnect a connection opened
            // before the failure.
            opened = connection;
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            addRequestHeaders(connection);
            // getResponseCode sends the request; only the headers are used, and no body is read
            // here.
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_PARTIAL || responseCode == HttpURLConnection.HTTP_OK) {
                readResponseHeaders(connection);
                connection.disconnect();
                return;
            }
            // Any other status goes to the listener with the server's message.
            if (info.hasListener) {

                info.listener.onError(responseCode, connection.getResponseMessage());
            }
            connection.disconnect();
        } catch (Exception e) {
            // Exceptions, including the size check in readResponseHeaders, are reported as code -1
            // with the exception text.
            if (opened != null) {
                opened.disconnect();
            }
            if (info.hasListener) {
                info.listener.onError(-1, e.toString());
            }
        } catch (Throwable e) {
            // Errors are not reported; the connection is released and the error propagates to the
            // pool thread.
            if (opened != null) {
                opened.disconnect();
            }
            throw e;
        }
    }
}
