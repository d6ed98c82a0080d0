// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class sa_2 {
    public void c(Object arg0, int arg1, int arg2) { }
}
