// Stand-in for an internal type of the protobuf library, as the library-internal files call it.
package app.proto;

public class UnsafeUtil {
    public static UnsafeAccess UNSAFE;
    public static Object getObject(Object arg0, long arg1) { return null; }
    public static class UnsafeAccess {
        public void putObject(Object arg0, long arg1, Object arg2) { }
    }
}
