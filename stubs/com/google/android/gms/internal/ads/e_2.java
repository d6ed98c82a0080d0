// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class e_2 {
    public static void f(boolean arg0, Object arg1) { }
    public static void g(int arg0, Object arg1) { }
}
