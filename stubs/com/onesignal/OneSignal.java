// Stand-in for the OneSignal push SDK: no push service; every call is a no-op.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static void setLogLevel(int logLevel, int visualLogLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
