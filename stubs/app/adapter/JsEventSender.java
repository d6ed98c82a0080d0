// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public interface JsEventSender {
    default void R(String arg0, org.json.JSONObject arg1) { }
}
