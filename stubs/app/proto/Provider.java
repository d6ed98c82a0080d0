// Stand-in for an internal type of the dependency-injection library, as the library-internal files call it.
package app.proto;

public interface Provider<T0> {
    default T0 get() { return null; }
}
