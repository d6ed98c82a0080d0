// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class m9_2 {
    public void g(int arg0, Object arg1) { }
}
