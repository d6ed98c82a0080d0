// Stand-in for an internal type of the push-messaging library, as the library-internal files call it.
package com.google.firebase.messaging;

public class RequestDeduplicator {
    public java.util.Map b;
}
