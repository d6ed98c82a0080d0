// Stand-in for an internal type of the push-messaging library, as the library-internal files call it.
package http;

public class ResponseContent {
    public java.io.Reader reader;
    public void close() { }
    public ContentType contentType() { return null; }
    public okio.BufferedSource source() { return null; }
    public static class CharsetReader extends java.io.Reader {
        public CharsetReader(okio.BufferedSource arg0, java.nio.charset.Charset arg1) { }
        public void close() { }
        public int read(char[] arg0, int arg1, int arg2) { return 0; }
    }
}
