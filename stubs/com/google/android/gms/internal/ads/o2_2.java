// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class o2_2 {
    public app.adapter.jc0 u;
}
