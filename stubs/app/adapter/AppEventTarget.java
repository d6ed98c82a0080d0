// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class AppEventTarget {
    public void sendEvent(String arg0, String arg1, android.os.Bundle arg2) { }
}
