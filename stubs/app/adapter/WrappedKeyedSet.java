// Stand-in for an internal type of the crypto library, as the library-internal files call it.
package app.adapter;

public class WrappedKeyedSet {
    public WrappedKeyedSet(KeyedSet arg) { }
}
