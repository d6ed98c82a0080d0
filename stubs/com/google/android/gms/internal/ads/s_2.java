// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class s_2 {
    public static void a(int arg0, long arg1, Object arg2, int arg3, java.util.PriorityQueue arg4) { }
    public static Object b(String[] arg0, int arg1, int arg2) { return null; }
    public static long c(long arg0, int arg1) { return 0; }
    public static long d(String[] arg0, int arg1, int arg2) { return 0; }
}
