/*
 * A description of one download, built only through its Builder, which rejects a missing uri or
 * destination path; afterwards only id and the volatile cancelled flag change. The retry counts
 * are extra attempts per kind of error and default to 0, so without them the first IOException
 * fails the task. Redirects default to 5, the timeout to 10 seconds and the progress interval to 1
 * second.
 */
package app.downloader;

import java.util.concurrent.TimeUnit;

/** One file to fetch: where from, where to, how often to retry, and who hears of it. */
public class DownloadTask {

    /**
     * Assigned by DownloadSession.enqueue; 0 until the task is queued.
     */
    public int id;
    /**
     * Setting this from any thread stops the download at its next buffer or attempt; the session
     * then deletes the part file and reports onPaused.
     */
    public volatile boolean cancelled;
    public final String uri;
    public final String destinationPath;
    public final int connectionRetries;
    public final int fileRetries;
    public final int maxRedirects;
    /**
     * Used as both the connect and the read timeout.
     */
    public final long timeoutMillis;
    public final long intervalMillis;
    public final DownloadListener listener;

    DownloadTask(Builder builder) {
        uri = builder.uri;
        destinationPath = builder.destinationPath;
        connectionRetries = builder.connectionRetries;
        fileRetries = builder.fileRetries;
        maxRedirects = builder.maxRedirects;
        timeoutMillis = builder.timeoutMillis;
        intervalMillis = builder.intervalMillis;
        listener = builder.listener;
    }

    public static class Builder {
        String uri;
        String destinationPath;
        int connectionRetries;
        int fileRetries;
        int maxRedirects = 5;
        long timeoutMillis = 10000;
        long intervalMillis = 1000;
        DownloadListener listener;

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder setDestinationPath(String destinationPath) {
            this.destinationPath = destinationPath;
            return this;
        }

        public Builder setConnectionRetries(int retries) {
            this.connectionRetries = retries;
            return this;
        }

        public Builder setFileRetries(int retries) {
            this.fileRetries = retries;
            return this;
        }

        public Builder setMaxRedirects(int maxRedirects) {
            this.maxRedirects = maxRedirects;
            return this;
        }

        /**
         * Stored in milliseconds, so setTimeout(30, SECONDS) gives 30000.
         */
        public Builder setTimeout(long timeout, TimeUnit unit) {
            this.timeoutMillis = unit.toMillis(timeout);
            return this;
        }

        /** The least time between two onProgress calls. */
        public Builder setInterval(long interval, TimeUnit unit) {
            this.intervalMillis = unit.toMillis(interval);
            return this;
        }

        public Builder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public DownloadTask build() {
            if (uri == null || destinationPath == null) {
                throw new IllegalStateException("uri and destination path are required");
            }
            return new DownloadTask(this);
        }
    }
}
