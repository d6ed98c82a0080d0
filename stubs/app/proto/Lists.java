// Stand-in for an internal type of the protobuf library, as the library-internal files call it.
package app.proto;

public class Lists {
    public static void addAll(Iterable arg0, ProtoList arg1) { }
}
