// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package f6;

public class w_2 {
    public static Object DEFAULT;
}
