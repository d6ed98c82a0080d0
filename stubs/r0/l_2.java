// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package r0;

public class l_2 {
    public int a;
    public int b;
}
