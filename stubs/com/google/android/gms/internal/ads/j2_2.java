// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class j2_2 extends i2_2 {
    public void h(String arg0, String arg1) { }
}
