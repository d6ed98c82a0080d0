// Stand-in for an internal type of the app-runtime library, as the library-internal files call it.
package app.adapter;

public class StringBackedMap<T0,T1> {
    public static java.util.HashMap parse(String arg) { return null; }
    public java.util.HashMap toHashMap() { return null; }
}
