// Stand-in for an internal type of the protobuf library, as the library-internal files call it.
package app.proto;

public class Config {
    public static Object defaultInstance() { return null; }
    public static Config getDefaultInstance() { return null; }
}
