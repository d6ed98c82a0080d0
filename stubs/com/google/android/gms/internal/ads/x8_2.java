// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class x8_2 {
    public static app.adapter.oc1 h(app.adapter.op0 arg) { return null; }
    public static Q q(java.util.ArrayList arg) { return null; }
    public static class Q {
        public app.adapter.ListenableResult c(app.adapter.ResultCombiner arg0, java.util.concurrent.Executor arg1) { return null; }
    }
}
