// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class hw1 extends lw1 {
    public void l(Object arg0, int arg1, int arg2, boolean arg3) { }
}
