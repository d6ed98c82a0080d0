// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class f5_2 {
    public D d;
    public static class D {
        public void O(app.adapter.hk arg) { }
    }
}
