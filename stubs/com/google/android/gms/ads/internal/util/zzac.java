// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.ads.internal.util;

public class zzac {
    public android.graphics.drawable.Drawable zzd(android.app.Activity arg0, android.graphics.Bitmap arg1, Object arg2, Object arg3) { return null; }
}
