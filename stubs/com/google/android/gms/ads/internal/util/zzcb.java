// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.ads.internal.util;

public class zzcb {
    public void zzb(app.adapter.ex arg) { }
}
