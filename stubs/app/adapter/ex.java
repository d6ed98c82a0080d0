// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class ex {
    public ex(com.google.android.gms.internal.ads.c1_2 arg0, gx arg1, com.google.android.gms.internal.ads.b1_2 arg2) { }
    public ex(com.google.android.gms.internal.ads.c1_2 arg0, com.google.android.gms.internal.ads.b1_2 arg1, com.google.android.gms.ads.internal.util.zzcb arg2) { }
}
