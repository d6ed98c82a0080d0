// Stand-in for an internal type of the push-messaging library, as the library-internal files call it.
package com.google.firebase.messaging;

public class a_2 {
    public static Object c;
    public static A a(android.content.Context arg0, android.content.Intent arg1) { return null; }
    public static class A {
        public Object continueWith(java.util.concurrent.Executor arg0, Object arg1) { return null; }
    }
}
