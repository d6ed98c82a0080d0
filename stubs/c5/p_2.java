// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package c5;

public class p_2 {
    public int[] b;
    public p_2(int arg0, int arg1) { }
}
