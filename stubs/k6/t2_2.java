// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package k6;

public class t2_2 {
    public static Object M;
}
