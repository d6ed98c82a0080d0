// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public class ConfigFlags {
    public static Object EVENT_FLUSH_INTERVAL_MS;
    public static Object EVENT_QUEUE_LIMIT;
}
