// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package app.adapter;

public class StreamBytes {
    public static int peekInt(byte[] arg0, int arg1) { return 0; }
}
