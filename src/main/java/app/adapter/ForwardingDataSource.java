/*
 * Passes every ByteSource call through to an upstream source, keeping a running bytesRead total
 * and the URI and response headers from the last open.
 */
package app.adapter;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ForwardingDataSource implements ByteSource {
    public final ByteSource upstream;
    public Uri uri;
    public Map<String, List<String>> responseHeaders;
    public long bytesRead;

    public ForwardingDataSource(ByteSource upstream) {
        Objects.requireNonNull(upstream);
        this.upstream = upstream;
        // The upstream must be non-null; before any open, the URI is Uri.EMPTY and the headers are
        // an empty map.
        this.uri = Uri.EMPTY;
        this.responseHeaders = Collections.emptyMap();
    }

    @Override
    public final void addTransferListener(TransferObserver observer) {
        Objects.requireNonNull(observer);
        this.upstream.addTransferListener(observer);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws SourceReadException, RemoteReadException, LocalReadException, StreamEndException, CacheReadException, AssetReadException {
        int read = this.upstream.read(buffer, offset, length);
        // The -1 end-of-input result is not counted. open never clears bytesRead, so it totals
        // every read since construction.
        if (read != -1) {
            this.bytesRead += read;
        }
        return read;
    }

    @Override
    public final long open(DataRequest request) throws IOException {
        // Headers are cleared before the upstream opens, so a failing open leaves the requested
        // URI with empty headers. After a successful open, both come from the upstream, and a null
        // upstream URI throws.
        this.uri = request.uri;
        this.responseHeaders = Collections.emptyMap();
        long length = this.upstream.open(request);
        Uri currentUri = getUri();
        Objects.requireNonNull(currentUri);
        this.uri = currentUri;
        this.responseHeaders = getResponseHeaders();
        return length;
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final void close() throws IOException {
        this.upstream.close();
    }
}
