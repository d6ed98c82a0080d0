// Stand-in for an internal type of the push-messaging library, as the library-internal files call it.
package convert;

public interface BodyParser {
}
