// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class im0 {
    public Object p;
    public im0(int arg) { }
}
