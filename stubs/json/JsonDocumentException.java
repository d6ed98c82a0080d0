// Stand-in for an internal type of the push-messaging library, as the library-internal files call it.
package json;

public class JsonDocumentException extends RuntimeException {
    public JsonDocumentException(String arg) { }
}
