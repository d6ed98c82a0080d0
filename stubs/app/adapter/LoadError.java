// Stand-in for an internal type of the app-runtime library, as the library-internal files call it.
package app.adapter;

public class LoadError {
}
