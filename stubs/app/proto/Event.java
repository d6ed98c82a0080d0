// Stand-in for an internal type of the protobuf and app-runtime libraries, as the library-internal files call it.
package app.proto;

public class Event implements Cloneable {
    public Event clone() { return null; }
}
