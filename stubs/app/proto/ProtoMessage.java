// Stand-in for an internal type of the protobuf library, as the library-internal files call it.
package app.proto;

public class ProtoMessage<T0,T1> {
    public Object createBuilder() { return null; }
    public Object dispatch(int arg0, Object arg1, Object arg2) { return null; }
    public static ProtoList mutableCopy(ProtoList arg) { return null; }
    public static void registerDefaultInstance(Class arg0, Object arg1) { }
}
