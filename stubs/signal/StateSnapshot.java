// Stand-in for an internal type of the push-messaging library, as the library-internal files call it.
package signal;

public class StateSnapshot {
    public Object toJSONObject() { return null; }
}
