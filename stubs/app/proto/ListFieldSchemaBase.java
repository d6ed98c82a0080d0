// Stand-in for an internal type of the protobuf library, as the library-internal files call it.
package app.proto;

public class ListFieldSchemaBase {
    public void makeImmutableList(Object arg0, long arg1) { }
    public <E> void mergeList(Object arg0, Object arg1, long arg2) { }
}
