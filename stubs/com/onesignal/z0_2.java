// Stand-in for an internal type of the push-messaging library, as the library-internal files call it.
package com.onesignal;

public class z0_2 {
    public static class n_2 {
        public static Object APP_CLOSE;
        public static Object APP_OPEN;
    }
}
