// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class yw {
    public yw(com.google.android.gms.internal.ads.b1_2 arg0, ex arg1) { }
}
