// Stand-in for an internal type of the protobuf library, as the library-internal files call it.
package app.proto;

public class EnumNumbers {
    public static int forNumber(int arg) { return 0; }
}
