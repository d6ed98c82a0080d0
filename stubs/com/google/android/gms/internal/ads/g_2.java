// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class g_2 {
    public static void c(String arg0, app.adapter.pq1 arg1) { }
}
