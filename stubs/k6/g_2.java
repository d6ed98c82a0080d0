// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package k6;

public class g_2 {
    public static g_2 b(Object arg) { return null; }
    public boolean i(g_2 arg) { return false; }
}
