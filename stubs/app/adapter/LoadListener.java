// Stand-in for an internal type of the mobile-ads and app-runtime libraries, as the library-internal files call it.
package app.adapter;

public interface LoadListener {
    default Object load() { return null; }
    default void notifyListenerError(Object arg) { }
}
