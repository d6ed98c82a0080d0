// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.ads.nonagon.signalgeneration;

public class zzt {
    public com.google.android.gms.internal.ads.j5_2 q;
}
