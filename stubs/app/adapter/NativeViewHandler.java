// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class NativeViewHandler {
    public java.util.Map getViewMap() { return null; }
    public org.json.JSONObject getViewSnapshot() { return null; }
    public org.json.JSONObject getViewState() { return null; }
    public void onClick(android.view.ViewGroup arg) { }
    public void onTouch(Object arg0, android.view.MotionEvent arg1) { }
}
