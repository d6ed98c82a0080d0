// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class g2_2<T0> {
    public g2_2 n;
    public void a(Runnable arg0, app.adapter.ListeningExecutor arg1) { }
    public void d(Exception arg) { }
}
