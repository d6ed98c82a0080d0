// Stand-in for an internal type of the push-messaging library, as the library-internal files call it.
package tracking;

public class TrackerRepository {
    public TrackerRepository(prefs.PreferenceStore arg0, int arg1) { }
}
