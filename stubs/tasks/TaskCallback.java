// Stand-in for an internal type of the push-messaging library, as the library-internal files call it.
package tasks;

public interface TaskCallback {
    default Object parse(Object arg) throws java.io.IOException { return null; }
    default Object retryOn402(TaskResult arg) { return null; }
}
