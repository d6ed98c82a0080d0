// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class q0_2 {
    public static void a(Object arg0, app.adapter.fp arg1) { }
}
