// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package app.adapter;

public interface ByteSource {
    default void addTransferListener(TransferObserver arg) { }
    default void close() throws java.io.IOException { }
    default java.util.Map getResponseHeaders() { return null; }
    default android.net.Uri getUri() { return null; }
    default long open(DataRequest arg) throws java.io.IOException { return 0; }
    default int read(byte[] arg0, int arg1, int arg2) throws AssetReadException, CacheReadException, StreamEndException, LocalReadException, RemoteReadException, SourceReadException { return 0; }
}
