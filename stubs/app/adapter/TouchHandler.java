// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public interface TouchHandler {
    default org.json.JSONObject getViewSnapshot() { return null; }
    default org.json.JSONObject getViewState() { return null; }
}
