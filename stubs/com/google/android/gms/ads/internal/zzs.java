// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.ads.internal;

public class zzs {
    public static Zzf zzf() { return null; }
    public static com.google.android.gms.internal.ads.c2_2 zzg() { return null; }
    public static Zzj zzj() { return null; }
    public static com.google.android.gms.ads.internal.util.zzac zze() { return null; }
    public static void zzl() { }
    public static Zzv zzv() { return null; }
    public static class Zzf {
        public android.content.Context e() { return null; }
    }
    public static class Zzj {
        public long a() { return 0; }
    }
    public static class Zzv {
        public android.graphics.Bitmap zza(Object arg) { return null; }
    }
}
