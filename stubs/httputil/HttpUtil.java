// Stand-in for an internal type of the push-messaging library, as the library-internal files call it.
package httputil;

public class HttpUtil {
    public static java.nio.charset.Charset DEFAULT_CHARSET;
}
