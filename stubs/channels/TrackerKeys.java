// Stand-in for an internal type of the push-messaging library, as the library-internal files call it.
package channels;

public class TrackerKeys {
    public static Object BACKGROUND;
    public static Object FOREGROUND;
    public static TrackerKeys INSTANCE;
}
