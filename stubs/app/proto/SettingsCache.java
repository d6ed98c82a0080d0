// Stand-in for an internal type of the app-runtime library, as the library-internal files call it.
package app.proto;

public class SettingsCache {
    public static android.net.Uri CONTENT_URI;
    public static java.util.HashMap booleanCache;
    public static java.util.HashMap floatCache;
    public static java.util.HashMap intCache;
    public static java.util.concurrent.atomic.AtomicBoolean invalidated;
    public static java.util.HashMap longCache;
    public static Object[] preloadedPrefixes;
    public static java.util.HashMap<String,String> stringCache;
    public static Object versionToken;
    public static void putCached(Object arg0, String arg1, String arg2) { }
}
