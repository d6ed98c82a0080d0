// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package h5;

public class j_2 implements Runnable {
    public j_2(app.adapter.cs0 arg0, com.google.android.gms.internal.ads.g2_2 arg1) { }
    public j_2(com.google.android.gms.internal.ads.b1_2 arg0, String arg1) { }
    public void run() { }
}
