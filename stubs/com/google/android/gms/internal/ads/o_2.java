// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class o_2 {
    public Object B;
    public l_2 q;
    public Object s;
    public Object t;
    public Object u;
    public Object v;
    public Object w;
    public Object x;
    public Object y;
    public CharSequence z;
    public r0.l_2 a(android.view.View arg0, k_2 arg1) { return null; }
}
