// Stand-in for an internal type of the push-messaging library, as the library-internal files call it.
package com.onesignal;

public class OSSubscriptionState {
    public Object b() { return null; }
}
