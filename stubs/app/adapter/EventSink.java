// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package app.adapter;

public interface EventSink {
    default void enqueue(LogEvent arg) { }
    default String serialize(LogEvent arg) { return null; }
}
