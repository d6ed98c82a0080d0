// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class cx {
    public cx(com.google.android.gms.internal.ads.c1_2 arg0, gx arg1, com.google.android.gms.internal.ads.b1_2 arg2, int arg3) { }
}
