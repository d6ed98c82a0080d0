// Stand-in for an internal type of the protobuf library, as the library-internal files call it.
package app.proto;

public abstract class ProtoList<T0> implements java.util.List<T0> {
    public boolean isMutable() { return false; }
    public void makeImmutable() { }
    public java.util.List mutableCopyWithCapacity(int arg) { return null; }
}
