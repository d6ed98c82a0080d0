// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class l_2 {
    public Object a;
    public java.util.Set c;
    public void b(k_2 arg) { }
}
