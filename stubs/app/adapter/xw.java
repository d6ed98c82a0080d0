// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class xw implements Runnable {
    public xw(com.google.android.gms.internal.ads.b1_2 arg0, String arg1, int arg2) { }
    public void run() { }
}
