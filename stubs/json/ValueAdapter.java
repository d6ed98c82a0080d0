// Stand-in for an internal type of the push-messaging library, as the library-internal files call it.
package json;

public class ValueAdapter {
    public Object read(com.google.gson.stream.JsonReader arg) { return null; }
}
