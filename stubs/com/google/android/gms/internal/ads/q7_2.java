// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class q7_2 extends h7_2 {
    public int q;
    public Object get(int arg) { return null; }
}
