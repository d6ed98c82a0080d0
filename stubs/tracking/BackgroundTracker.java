// Stand-in for an internal type of the push-messaging library, as the library-internal files call it.
package tracking;

public class BackgroundTracker {
    public BackgroundTracker(TrackerRepository arg0, signal.EventLogger arg1, time.TimeProvider arg2) { }
}
