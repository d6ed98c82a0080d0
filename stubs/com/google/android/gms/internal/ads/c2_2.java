// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class c2_2 {
    public Object a;
    public Object e;
    public F f;
    public Object g;
    public void e(Throwable arg0, String arg1) { }
    public static class F {
        public Object n;
    }
}
