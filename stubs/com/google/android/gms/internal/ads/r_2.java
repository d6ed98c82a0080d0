// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class r_2 {
    public static long a(String arg) { return 0; }
    public static String[] b(String arg0, boolean arg1) { return null; }
}
