// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package com.google.android.gms.common.internal;

public class e_2 {
    public static void f(Object arg) { }
}
