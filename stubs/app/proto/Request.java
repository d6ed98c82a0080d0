// Stand-in for an internal type of the push-messaging and script-evaluator libraries, as the library-internal files call it.
package app.proto;

public class Request {
}
