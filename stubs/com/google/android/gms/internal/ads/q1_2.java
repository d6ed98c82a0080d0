// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class q1_2 {
    public static D d(Object arg0, Object arg1) { return null; }
    public static class D {
        public void a(Throwable arg0, String arg1) { }
    }
}
