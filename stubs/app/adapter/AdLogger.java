// Stand-in for an internal type of the app-runtime library, as the library-internal files call it.
package app.adapter;

public class AdLogger {
    public static void log(String arg) { }
}
