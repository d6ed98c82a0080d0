// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class ww {
    public void T(String arg0, Object arg1) { }
    public void zzi() { }
}
