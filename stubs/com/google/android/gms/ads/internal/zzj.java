// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.ads.internal;

public class zzj {
    public Object zzd;
    public Object zze;
    public Object zzf;
}
