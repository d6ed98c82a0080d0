// Stand-in for an internal type of the push-messaging library, as the library-internal files call it.
package tasks;

public class TaskResult {
    public Object getResult() { return null; }
}
