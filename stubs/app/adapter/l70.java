// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class l70 {
    public com.google.android.gms.internal.ads.i2_2 s;
}
