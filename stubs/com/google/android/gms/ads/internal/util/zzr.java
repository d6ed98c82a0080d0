// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.ads.internal.util;

public class zzr {
    public static class zza {
        public static void post(app.tasks.TaskRunnable arg) { }
        public static void postDelayed(app.adapter.cx arg0, long arg1) { }
    }
}
