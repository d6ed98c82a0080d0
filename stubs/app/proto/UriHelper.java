// Stand-in for an internal type of the feature-flag library, as the library-internal files call it.
package app.proto;

public class UriHelper {
    public static android.net.Uri buildUri(String arg) { return null; }
}
