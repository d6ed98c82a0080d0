// Stand-in for an internal type of the media-player library, as the library-internal files call it.
package events;

public class EventRunnable implements Runnable {
    public EventRunnable(app.adapter.CallbackHolder arg0, app.adapter.PlaybackCounters arg1) { }
    public void run() { }
}
