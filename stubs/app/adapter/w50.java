// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class w50 {
    public static Object b;
    public static boolean c;
    public static boolean d;
    public static void e(android.util.JsonWriter arg0, java.util.Map arg1) { }
}
