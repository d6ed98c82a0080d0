// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.ads.internal.overlay;

public class zzl {
    public android.app.Activity n;
    public O o;
    public static class O {
        public com.google.android.gms.ads.internal.zzj zzo;
    }
}
