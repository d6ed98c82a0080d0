// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class m8_2 {
    public static void s(m8_2 arg0, e7_2 arg1) { }
}
