// Stand-in for an internal type of the app-runtime library, as the library-internal files call it.
package app.kotlin;

public class Intrinsics {
    public static void e(org.json.JSONObject arg0, String arg1) { }
}
