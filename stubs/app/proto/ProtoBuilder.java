// Stand-in for an internal type of the protobuf library, as the library-internal files call it.
package app.proto;

public class ProtoBuilder<T0,T1> {
    public ProtoBuilder(Object arg) { }
}
