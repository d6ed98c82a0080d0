// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class JsBridgeHost {
    public Messenger messenger;
    public static class Messenger {
        public void sendMessage(String arg0, java.util.HashMap arg1) { }
    }
}
