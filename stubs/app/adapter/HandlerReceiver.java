// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package app.adapter;

public class HandlerReceiver {
    public HandlerReceiver(CallbackHolder arg0, android.os.Handler arg1, ReceiverListener arg2) { }
}
