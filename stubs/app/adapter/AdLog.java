// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class AdLog {
    public static void error(String arg0, Exception arg1) { }
    public static void warn(String arg) { }
}
