// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class c1_2 {
    public Object b;
    public String c;
    public Object d;
}
