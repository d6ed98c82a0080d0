// Stand-in for an internal type of the feature-flag library, as the library-internal files call it.
package app.proto;

public class Flag<T0> {
    public Boolean get() { return null; }
}
