// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class jd {
    public Object[] n;
    public java.util.Set o;
    public Object p;
    public Q q;
    public m9_2 r;
    public int s;
    public id t;
    public static class Q {
        public void c(m9_2 arg0, Object arg1) { }
    }
}
