// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class RequestListener {
    public void onRequestFailed(com.google.android.gms.internal.ads.q5_2 arg0, String arg1, Throwable arg2) { }
}
