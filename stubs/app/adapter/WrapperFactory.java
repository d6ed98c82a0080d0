// Stand-in for an internal type of the crypto library, as the library-internal files call it.
package app.adapter;

public interface WrapperFactory {
    default Object create(KeyedSet arg) { return null; }
    default Class getPrimitiveClass() { return null; }
    default Class getWrappedClass() { return null; }
}
