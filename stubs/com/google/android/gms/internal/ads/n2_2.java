// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package com.google.android.gms.internal.ads;

public class n2_2 implements app.adapter.JsEventSender {
    public void R(String arg0, org.json.JSONObject arg1) { }
    public void n() { }
    public void y(String arg0, java.util.Map arg1) { }
    public r2_2 zzh() { return null; }
}
