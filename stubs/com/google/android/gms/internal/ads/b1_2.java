// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class b1_2 {
    public N n;
    public b1_2(Object arg0, Object arg1) { }
    public static void b(Runnable arg) { }
    public static class N {
        public void U(String arg0, app.adapter.yw arg1) { }
        public void loadData(String arg0, String arg1, String arg2) { }
        public Object v0() { return null; }
    }
}
